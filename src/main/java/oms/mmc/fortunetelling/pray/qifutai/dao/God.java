package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * A god that can be invited to the altar: name, picture URL, introduction, faction (1 or 2; 2 has its own wallpaper and shrine) and sort order. The id is the server's god id.
 */
public class God {

    private Long id;
    private String name;
    private String url;
    private String introduce;
    private int faction;
    private int type;
    private int sort;

    public God() {
    }

    public God(Long id, String name, String url, String introduce, int faction, int type, int sort) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.introduce = introduce;
        this.faction = faction;
        this.type = type;
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getFaction() {
        return faction;
    }

    public void setFaction(int faction) {
        this.faction = faction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
