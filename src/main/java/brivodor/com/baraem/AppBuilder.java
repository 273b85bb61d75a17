/*
 * Holds, for the whole process, the selections passed from one screen to the next: category, show,
 * episode, top poster link and the Based flag. One activity sets them and the next reads them. The
 * single instance is created on the first getInstance call and lives only in memory.
 */
package brivodor.com.baraem;

import android.graphics.Color;

public class AppBuilder {
    private static AppBuilder instance = null;
    /**
     * Set to 0 by CatShowsActivity for a show without seasons and to 1 otherwise. AnimeActivity
     * and AnimeAdapter use it to choose between the show's table name and CartoonTable.
     */
    private int Based;
    private String AppTitle;
    private Color AppColor;
    private Boolean AppFromWeb;
    private int catid;
    private String catname;
    private String CartoonTable;
    private String TopPosterImageLink;
    private TotalModel STotal;
    private AnimeModel SEpisode;

    protected AppBuilder() {
    }

    public static AppBuilder getInstance() {
        // Created on the first request; every later call returns the same object, so values set on
        // one screen are seen by the others.
        if (instance == null) {
            instance = new AppBuilder();
        }
        return instance;
    }
    public void setTopPoster(String s){TopPosterImageLink=s;}
    public String getTopPoster(){return TopPosterImageLink;}
    public void setCatID(int cid){catid=cid;}
    public int getCatID(){return catid;}
    public void setCatName(String name){catname = name;}
    public String getCatname(){return catname;}
    public String getCartoonTable(){return CartoonTable;}
    public void setCartoonTable(String ct){CartoonTable = ct;}
    public String getAppTitle() {
        return AppTitle;
    }
    public void setAppTitle(String appTitle) {
        AppTitle = appTitle;
    }
    public Color getAppColor() {
        return AppColor;
    }
    public void setAppColor(Color appColor) {
        AppColor = appColor;
    }
    public int getBased() {
        return Based;
    }
    public void setBased(int b) {
        Based = b;
    }
    public Boolean getAppFromWeb() {
        return AppFromWeb;
    }
    public void setAppFromWeb(Boolean appFromWeb) {
        AppFromWeb = appFromWeb;
    }

    public AnimeModel getSEpisode() {
        return SEpisode;
    }

    public void setSEpisode(AnimeModel SEpisode) {
        this.SEpisode = SEpisode;
    }

    public TotalModel getSTotal() {
        return STotal;
    }

    public void setSTotal(TotalModel STotal) {
        this.STotal = STotal;
    }
}
