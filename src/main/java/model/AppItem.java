package model;

/**
 * One web app: its name, url, header colour, icon PNG bytes and whether it is on the home grid
 * ("true" or "false").
 */
public class AppItem {
    private String name;
    private String url;
    private int colorCode;
    private byte[] image;
    private String checked;

    public AppItem(String name, String url, int colorCode, byte[] image, String checked) {
        this.name = name;
        this.url = url;
        this.colorCode = colorCode;
        this.image = image;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getColorCode() {
        return colorCode;
    }

    public byte[] getImage() {
        return image;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
