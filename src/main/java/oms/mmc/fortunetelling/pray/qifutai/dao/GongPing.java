package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * An offering of the catalogue: name, type (1 flowers, 2 fruit, 3 incense, 4 lamp, 5 water, 6 desk, 7 wallpaper, 8 gift packs), price in points (score; 0 = free, negative = from stock only), picture URL and description. The id is the server's offering id.
 */
public class GongPing {

    private Integer id;
    private String name;
    private int type;
    private int score;
    private String url;
    private String description;

    public GongPing() {
    }

    public GongPing(Integer id, String name, int type, int score, String url, String description) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.score = score;
        this.url = url;
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
