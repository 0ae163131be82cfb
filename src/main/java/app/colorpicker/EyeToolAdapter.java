/*
 * Lists the eye tools inside EyeEditorActivity and, when a row is tapped, reconfigures that
 * activity's panels and starts a background image task for the chosen tool. The constructor adds
 * four ToolItem entries, and binding copies each one's string and icon into its row. The click
 * listener skips rows with no adapter position, stores the position in selectedIndex, reveals the
 * tools panel if hidden, then maps the item's toolId through ToolCodeMapper.map and switches on
 * the result. Each case sets the title, resets seekBar to 15, arranges which layouts show, records
 * currentTool and runs one AsyncTask on sourceImage; the listener must be an EyeEditorActivity,
 * since the handler casts it.
 */
package app.colorpicker;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.palette.ColorPalette;
import app.colorpicker.util.ToolCodeMapper;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.EyeEditorActivity;

import java.util.ArrayList;

public final class EyeToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of ToolItem in row order, filled only by the constructor.
     */
    public final ArrayList items = new ArrayList();
    public final EyeToolListener listener;
    /**
     * Position of the last tapped row, 0 before any tap; set in the click handler and used there
     * to fetch the tapped item.
     */
    public int selectedIndex = 0;

    /**
     * Label and icon resource ids plus the toolId key passed to the mapper; the constructor takes
     * the text id first, then the icon id.
     */
    public final class ToolItem {
        public final int iconRes;
        public final int textRes;
        public final int toolId;

        public ToolItem(int textRes, int iconRes, int toolId) {
            this.textRes = textRes;
            this.iconRes = iconRes;
            this.toolId = toolId;
        }
    }

    /**
     * Declares no methods; the click handler needs the implementer to be an EyeEditorActivity,
     * since it casts it to one to reach its views and tasks.
     */
    public interface EyeToolListener {
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ToolViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.image_view_tool_icon);
            this.name = (TextView) view.findViewById(R.id.text_view_tool_name);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relative_layout_wrapper_tool);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutEdit);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EyeToolAdapter.ToolViewHolder holder = ToolViewHolder.this;
                    int position = holder.getBindingAdapterPosition();
                    // NO_POSITION comes back when the row is being removed or the adapter has
                    // pending changes, so the tap is dropped instead of indexing items with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    holder.outerAdapter().selectedIndex = position;
                    EyeToolAdapter adapter = holder.outerAdapter();
                    EyeToolListener listener = adapter.listener;
                    int toolId = ((ToolItem) adapter.items.get(adapter.selectedIndex)).toolId;
                    EyeEditorActivity activity = (EyeEditorActivity) listener;
                    // The panel is shown and animated only when it is GONE, so taps while it is
                    // already visible do not replay the show animation.
                    if (activity.toolsPanel.getVisibility() == View.GONE) {
                        activity.toolsPanel.setVisibility(View.VISIBLE);
                        activity.toolsPanel.startAnimation(activity.showAnimation);
                    }
                    // the tool id is mapped to the switch key of its tool
                    switch (ToolCodeMapper.map(toolId)) {
                        // Enlarge: hides the options and colour list, shows the slider, marks
                        // currentTool 2 and starts EnlargeTask.
                        case 33:
                            activity.optionsLayout.setVisibility(View.GONE);
                            activity.toolTitle.setText("ENLARGE");
                            activity.seekBar.setProgress(15);
                            if (activity.colorRecyclerView.getVisibility() == View.VISIBLE) {
                                activity.colorRecyclerView.setVisibility(View.GONE);
                            }
                            activity.seekBarLayout.setVisibility(View.VISIBLE);
                            if (activity.seekBar.getVisibility() == View.GONE) {
                                activity.seekBar.setVisibility(View.VISIBLE);
                            }
                            activity.secondaryLayout.setVisibility(View.GONE);
                            activity.seekBarLayout.startAnimation(activity.showAnimation);
                            activity.currentTool = 2;
                            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks
                            // instead of queuing behind them on the default serial executor; new
                            // Void[0] passes no arguments, as the image goes in through the
                            // constructor.
                            activity.new EnlargeTask(activity.sourceImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            break;
                        // Brighten follows the same steps as enlarge but marks currentTool 3 and
                        // starts BrightenTask.
                        case 34:
                            activity.optionsLayout.setVisibility(View.GONE);
                            activity.toolTitle.setText("BRIGHTEN");
                            activity.seekBar.setProgress(15);
                            if (activity.colorRecyclerView.getVisibility() == View.VISIBLE) {
                                activity.colorRecyclerView.setVisibility(View.GONE);
                            }
                            if (activity.seekBar.getVisibility() == View.GONE) {
                                activity.seekBar.setVisibility(View.VISIBLE);
                            }
                            activity.seekBarLayout.setVisibility(View.VISIBLE);
                            activity.secondaryLayout.setVisibility(View.GONE);
                            activity.seekBarLayout.startAnimation(activity.showAnimation);
                            activity.currentTool = 3;
                            activity.new BrightenTask(activity.sourceImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            break;
                        // Dark circle sets currentTool 4 before arranging the views, then starts
                        // DarkCircleTask.
                        case 35:
                            activity.optionsLayout.setVisibility(View.GONE);
                            activity.toolTitle.setText("DARK CIRCLE");
                            activity.seekBar.setProgress(15);
                            activity.currentTool = 4;
                            if (activity.colorRecyclerView.getVisibility() == View.VISIBLE) {
                                activity.colorRecyclerView.setVisibility(View.GONE);
                            }
                            activity.seekBarLayout.setVisibility(View.VISIBLE);
                            if (activity.seekBar.getVisibility() == View.GONE) {
                                activity.seekBar.setVisibility(View.VISIBLE);
                            }
                            activity.secondaryLayout.setVisibility(View.GONE);
                            activity.seekBarLayout.startAnimation(activity.showAnimation);
                            activity.new DarkCircleTask(activity.sourceImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            break;
                        // Colour is the one case that shows colorRecyclerView instead of hiding
                        // it, next to the slider.
                        case 32:
                            activity.toolTitle.setText("COLOR");
                            activity.seekBar.setProgress(15);
                            activity.optionsLayout.setVisibility(View.GONE);
                            if (activity.colorRecyclerView.getVisibility() == View.GONE || activity.colorRecyclerView.getVisibility() == View.GONE) {
                                activity.colorRecyclerView.setVisibility(View.VISIBLE);
                            }
                            // A new ColorAdapter2 over ColorPalette.colors replaces the list's
                            // adapter on every tap of this tool.
                            ColorAdapter2 colorAdapter = new ColorAdapter2(ColorPalette.colors);
                            activity.colorRecyclerView.setAdapter(colorAdapter);
                            activity.secondaryLayout.setVisibility(View.GONE);
                            activity.seekBarLayout.setVisibility(View.VISIBLE);
                            if (activity.seekBar.getVisibility() == View.GONE) {
                                activity.seekBar.setVisibility(View.VISIBLE);
                            }
                            activity.seekBarLayout.startAnimation(activity.showAnimation);
                            activity.currentTool = 1;
                            // Along with currentTool 1, the colour tool alone also sets
                            // colorLevel, here to 5, before ColorTask starts.
                            activity.colorLevel = 5;
                            activity.new ColorTask(activity.sourceImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            break;
                        // An unmatched key changes no panel and starts no task, but the tools
                        // panel may already have been revealed above.
                        default:
                            break;
                    }
                    // Rebinds every row after the tap, whichever case ran.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Lets the anonymous click listener reach the enclosing adapter's fields.
         */
        final EyeToolAdapter outerAdapter() {
            return EyeToolAdapter.this;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ToolViewHolder holder = (ToolViewHolder) viewHolder;
        ToolItem item = (ToolItem) this.items.get(position);
        holder.name.setText(item.textRes);
        holder.icon.setImageResource(item.iconRes);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; both adapters
        // inflate the same row layout.
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_beauty, parent, false));
    }

    public EyeToolAdapter(EyeToolListener listener) {
        this.listener = listener;
        // The raw ids 33 to 36 go through ToolCodeMapper.map before the switch, so they need not
        // equal the case keys 32 to 35 there.
        this.items.add(new ToolItem(R.string.color, R.drawable.ic_color_eyes, 33));
        this.items.add(new ToolItem(R.string.brighten, R.drawable.ic_brighten_eyes, 35));
        this.items.add(new ToolItem(R.string.dark, R.drawable.ic_dark_eyes, 36));
        this.items.add(new ToolItem(R.string.enlarge, R.drawable.ic_enlarge_eyes, 34));
    }

    @Override
    public final int getItemCount() {
        // The count comes from the list filled by the constructor.
        return this.items.size();
    }
}
