package oms.mmc.fortunetelling.corelibrary.bean;

import java.util.List;

/**
 * The user's points orders as cached under "score_order" (Gson): {"lists": [order…]}.
 */
public class ScoreDetailsEntity {
    private List<ListsEntity> lists;

    public List<ListsEntity> getLists() {
        return lists;
    }

    /** One points order: what it was, the points it moved, when. */
    public static class ListsEntity {
        private String title;
        private int score;
        private String time;

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }

        public String getTime() {
            return time;
        }
    }
}
