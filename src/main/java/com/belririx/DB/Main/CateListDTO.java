package com.belririx.DB.Main;

/**
 * One category of a category navigation reply (path or categoryBelow row). Every field starts as "".
 */
public class CateListDTO {
    private String title = "";
    private String id = "";
    private String depth = "";
    private String count = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
