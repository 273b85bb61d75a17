package brivodor.com.baraem;

/**
 * Plain holder for one category, filled by Gson from cats.php.
 */
public class CatsModel {

    String Name;

    public String getName() {
        return Name;
    }
}
