package brivodor.com.baraem;

/**
 * Plain holder for one episode, filled by Gson from byShow.php. AnimeAdapter reads EID, Title,
 * Poster and Views directly, and ShowEpisodeActivity reads Video.
 */
public class AnimeModel {

    int EID, Views;
    String Title, Poster, Video;
}
