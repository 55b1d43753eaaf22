package oms.mmc.fortunetelling.jibai.dao;

/**
 * One offering inside a package (read from the package's data JSON): product id, picture URL and
 * category (2 flower, 3 fruit, 4 incense, 5 wine).
 */
public class JiBaiGongPing {
    private Integer productid;
    private String productpic;
    private Integer categoryid;

    public Integer getProductid() {
        return productid;
    }

    public String getProductpic() {
        return productpic;
    }

    public Integer getCategoryid() {
        return categoryid;
    }
}
