/*
 * Plain data holder for one show. SeasonActivity reads its fields directly, and XCSQLite fills one
 * instance per row of the animes table through the setters. The fields are package-private, so
 * code in this package can bypass the accessors.
 */
package brivodor.com.baraem;

public class TotalModel {

    /**
     * SSeasons sets how many season rows SeasonActivity builds; like the other ints it is 0 until
     * set.
     */
    int SID, Total, SSeasonBased, SSeasons;
    /**
     * STableName is the prefix that SeasonActivity joins with a row position to name a per-season
     * table.
     */
    String Title, STableName, Icon, SType, SPoster;


    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSTableName() {
        return STableName;
    }

    public void setSTableName(String STableName) {
        this.STableName = STableName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getSType() {
        return SType;
    }

    public void setSType(String SType) {
        this.SType = SType;
    }

    public String getSPoster() {
        return SPoster;
    }

    public void setSPoster(String SPoster) {
        this.SPoster = SPoster;
    }

    public void setSSeasonBased(int SSeasonBased) {
        this.SSeasonBased = SSeasonBased;
    }

    public int getSSeasonBased() {
        return SSeasonBased;
    }

    public void setSSeasons(int SSeasons) {
        this.SSeasons = SSeasons;
    }

    public int getSSeasons() {
        return SSeasons;
    }
}
