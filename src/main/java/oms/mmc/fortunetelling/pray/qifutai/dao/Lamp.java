/*
 * Holds one LAMP row as LampDao reads and writes it; every field may be null.
 */
package oms.mmc.fortunetelling.pray.qifutai.dao;

/**
 * A prayer lamp of the catalogue: lamp id, name, picture URL.
 */
public class Lamp {

    /**
     * The row key, null until insert and separate from the string lamp_id.
     */
    private Long id;
    private String lamp_id;
    private String name;
    private String image;

    public Lamp() {
    }

    /**
     * Parameter order follows the cursor columns LampDao reads, offset + 0 to offset + 3.
     */
    public Lamp(Long id, String lamp_id, String name, String image) {
        this.id = id;
        this.lamp_id = lamp_id;
        this.name = name;
        this.image = image;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLamp_id() {
        return lamp_id;
    }

    public void setLamp_id(String lamp_id) {
        this.lamp_id = lamp_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
