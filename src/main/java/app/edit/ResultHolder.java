/*
 * Item-click listener for GalleryAdapter that keeps a reference to its owning WallsFragment.
 */
package app.edit;

public final class ResultHolder implements GalleryAdapter.ItemClickListener {

    public final WallsFragment owner;

    public ResultHolder(WallsFragment owner){
        this.owner=owner;
    }
}
