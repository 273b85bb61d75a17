/*
 * Request screen that sets the custom action-bar title and applies the custom typeface to its text
 * views and button. Its button opens an email composer, through a chooser, with the subject and
 * body already filled in.
 */
package brivodor.com.baraem;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AskActivity extends AppCompatActivity {
     TextView title,text1,text2,email;
     Button askButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        RelativeLayout view = (RelativeLayout)getSupportActionBar().getCustomView();
        final TextView topText = view.findViewById(R.id.mytext);
        final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "stc.otf");
        topText.setText("طلب كرتون");
        topText.setTypeface(myTypeface);
        title = findViewById(R.id.textView2);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.textView4);
        email = findViewById(R.id.textView5);
        askButton = findViewById(R.id.AskSendEmail);
        askButton.setTypeface(myTypeface);
        title.setTypeface(myTypeface);
        text1.setTypeface(myTypeface);
        text2.setTypeface(myTypeface);
        email.setTypeface(myTypeface);
        askButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI offers only apps that handle email.
                // createChooser asks the user to pick one each time, instead of reusing a default.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","requests@mail.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "طلب كرتون جديد");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "الرجاء كتابة أسماء الكرتون في الرسالة");
                startActivity(Intent.createChooser(emailIntent, "أرسال رسالة طلب كرتون"));
            }
        });
    }
}
