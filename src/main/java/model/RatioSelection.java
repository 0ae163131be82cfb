package model;

/** A width:height pair picked in a ratio strip; 10/10 stands for the free (unfixed) shape. */
public class RatioSelection {
    public final int widthRatio;
    public final int heightRatio;

    public RatioSelection(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }
}
