/*
 * Bean for one grid entry that holds an app name, a logo and a link, with a no-argument
 * constructor and getters and setters so it can be filled field by field.
 */
package evtetra.berdetailca.llhistory.model;

public class List_GridMore {

    private String appname;
    private String logo;
    private String link;

    public List_GridMore() {

    }

    public String getAppname() {
        return appname;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
