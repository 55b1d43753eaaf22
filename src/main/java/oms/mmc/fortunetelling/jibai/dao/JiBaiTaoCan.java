/*
 * Plain bean for one catalogue package; every field is a boxed type, so any of them may be null
 * when the source did not supply it.
 */
package oms.mmc.fortunetelling.jibai.dao;

/**
 * One offering package of the catalogue: name, picture, price in points, how many one purchase
 * gives, category, introduction, and its offerings as the JSON text of a {@link JiBaiGongPing} list.
 */
public class JiBaiTaoCan {

    /**
     * Null until something assigns it; nothing in this class sets it on its own.
     */
    private Long id;
    private Integer packageid;
    private String packagename;
    private String packagepic;
    /**
     * Boxed, so unboxing a null price in arithmetic throws NullPointerException; check before
     * using it as a number.
     */
    private Integer price;
    private Integer count;
    private Integer category;
    private String content;
    /**
     * Holds the offering list only as text; parsing it into JiBaiGongPing objects is left to the
     * caller.
     */
    private String data;

    public JiBaiTaoCan() {
    }

    /**
     * Arguments follow the field order; price, count and category are adjacent Integers, so
     * swapping two of them still compiles and silently stores wrong values.
     */
    public JiBaiTaoCan(Long id, Integer packageid, String packagename, String packagepic, Integer price, Integer count, Integer category, String content, String data) {
        this.id = id;
        this.packageid = packageid;
        this.packagename = packagename;
        this.packagepic = packagepic;
        this.price = price;
        this.count = count;
        this.category = category;
        this.content = content;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPackageid() {
        return packageid;
    }

    public void setPackageid(Integer packageid) {
        this.packageid = packageid;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getPackagepic() {
        return packagepic;
    }

    public void setPackagepic(String packagepic) {
        this.packagepic = packagepic;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
