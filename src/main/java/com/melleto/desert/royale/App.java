/*
 * Plain data holder for one app entry: each field stays null until its setter runs, and only url,
 * jifen and desc have getters, so name, img and type cannot be read back through this class.
 */
package com.melleto.desert.royale;

// One promoted app of the remote list that UnityPlayerActivity fetches.
public class App {
    private String name;
    private String img;
    private String type;
    private String url;
    private String jifen;
    private String desc;

    public void setName(String name) { this.name = name; }
    public void setImg(String img) { this.img = img; }
    public void setType(String type) { this.type = type; }
    public void setUrl(String url) { this.url = url; }
    public void setJifen(String jifen) { this.jifen = jifen; }
    public void setDesc(String desc) { this.desc = desc; }

    public String getUrl() { return url; }
    public String getJifen() { return jifen; }
    public String getDesc() { return desc; }
}
