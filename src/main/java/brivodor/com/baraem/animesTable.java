/*
 * Carries one favourite show between the screens and XCSQLite, with every column held as a String,
 * numbers included, so any count such as Total or Seasons is converted by whoever reads or writes
 * it. Each getter and setter only reads or assigns its field, with no checks or conversion.
 */
package brivodor.com.baraem;

/**
 * One favourite as XCSQLite stores it, every column as text. AnimeActivity fills it from the shown
 * TotalModel.
 */
public class animesTable {

    /**
     * The capitalised fields are package-visible, so code in the package can read them without the
     * accessors; a field never set stays null.
     */
    String Title, Total, TableName, Icon, Type, Poster, SeasonBased, Seasons;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPoster() {
        return Poster;
    }

    public void setPoster(String poster) {
        Poster = poster;
    }

    public String getSeasonBased() {
        return SeasonBased;
    }

    public void setSeasonBased(String seasonBased) {
        SeasonBased = seasonBased;
    }

    public String getSeasons() {
        return Seasons;
    }

    public void setSeasons(String seasons) {
        Seasons = seasons;
    }
}
