/*
 * Lists the beauty tools in a RecyclerView and, when a row is tapped, opens the matching editor
 * activity for the current image. The constructor fills items with five ToolItem entries,
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder copies each item's string
 * and drawable into that row. Each holder's click listener stores the tapped position in
 * selectedIndex, reads that item's toolId, passes it through ToolCodeMapper.map and switches on
 * the result to start EyeEditorActivity, LipEditorActivity with a mode extra, or
 * WhitenEditorActivity for a result. The listener passed in must be a BeautyActivity, because the
 * click handler casts it to one.
 */
package app.colorpicker;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.util.ToolCodeMapper;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.BeautyActivity;
import com.PeldaTro.village.ixvetec.activities.EyeEditorActivity;
import com.PeldaTro.village.ixvetec.activities.LipEditorActivity;
import com.PeldaTro.village.ixvetec.activities.WhitenEditorActivity;

import java.util.ArrayList;

public final class BeautyToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of ToolItem; list order is row order, and it is filled only by the constructor.
     */
    public final ArrayList items = new ArrayList();
    public final BeautyToolListener listener;
    /**
     * Position of the last tapped row, 0 until the first tap; the click handler writes it and then
     * reads the item back through it.
     */
    public int selectedIndex = 0;

    /**
     * Two resource ids for the row's label and icon plus the toolId key for the mapper; note the
     * constructor takes the text id before the icon id.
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
     * Declares no methods; an implementer still has to be a BeautyActivity, since the click
     * handler casts it to one to read imagePath and the request codes.
     */
    public interface BeautyToolListener {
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
                    BeautyToolAdapter.ToolViewHolder holder = ToolViewHolder.this;
                    // getBindingAdapterPosition is the row's current position in this adapter, so
                    // the lookup on the following lines uses the item shown at tap time rather
                    // than at bind time.
                    holder.outerAdapter().selectedIndex = holder.getBindingAdapterPosition();
                    BeautyToolAdapter adapter = holder.outerAdapter();
                    BeautyToolListener listener = adapter.listener;
                    int toolId = ((ToolItem) adapter.items.get(adapter.selectedIndex)).toolId;
                    BeautyActivity activity = (BeautyActivity) listener;
                    Intent intent;
                    // the tool id is mapped to the switch key of its tool
                    switch (ToolCodeMapper.map(toolId)) {
                        // The eye editor gets only the image path, and its result returns to the
                        // activity under eyeRequestCode.
                        case 40:
                            intent = new Intent(activity, EyeEditorActivity.class);
                            intent.putExtra("imagePath", activity.imagePath);
                            activity.startActivityForResult(intent, activity.eyeRequestCode);
                            break;
                        // Keys 41, 42 and 43 all start LipEditorActivity under the same
                        // lipRequestCode and differ only in the BeautyMode stored under
                        // "isBlushChecked", which is how that one editor tells lip colour,
                        // foundation and blush apart.
                        case 41:
                            intent = new Intent(activity, LipEditorActivity.class);
                            intent.putExtra("imagePath", activity.imagePath);
                            intent.putExtra("isBlushChecked", BeautyActivity.BeautyMode.LIPCOLOR);
                            activity.startActivityForResult(intent, activity.lipRequestCode);
                            break;
                        case 42:
                            intent = new Intent(activity, LipEditorActivity.class);
                            intent.putExtra("imagePath", activity.imagePath);
                            intent.putExtra("isBlushChecked", BeautyActivity.BeautyMode.FOUNDATION);
                            activity.startActivityForResult(intent, activity.lipRequestCode);
                            break;
                        case 43:
                            intent = new Intent(activity, LipEditorActivity.class);
                            intent.putExtra("imagePath", activity.imagePath);
                            intent.putExtra("isBlushChecked", BeautyActivity.BeautyMode.BLUSH);
                            activity.startActivityForResult(intent, activity.lipRequestCode);
                            break;
                        case 44:
                            // The whiten editor reports back under its own whitenRequestCode.
                            intent = new Intent(activity, WhitenEditorActivity.class);
                            intent.putExtra("imagePath", activity.imagePath);
                            activity.startActivityForResult(intent, activity.whitenRequestCode);
                            break;
                        // Any other key starts no activity but still falls through to the rebind
                        // below.
                        default:
                            break;
                    }
                    // Rebinds every row after the tap, whichever case ran.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Gives the anonymous click listener a handle on the enclosing adapter's items, listener
         * and selectedIndex.
         */
        final BeautyToolAdapter outerAdapter() {
            return BeautyToolAdapter.this;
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
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_beauty, parent, false));
    }

    public BeautyToolAdapter(BeautyToolListener listener) {
        this.listener = listener;
        // These raw ids are fed through ToolCodeMapper.map before the switch, so they need not
        // equal the case keys 40 to 44 there.
        this.items.add(new ToolItem(R.string.eye, R.drawable.ic_color_eyes, 41));
        this.items.add(new ToolItem(R.string.lip, R.drawable.ic_lip_beauty, 42));
        this.items.add(new ToolItem(R.string.face, R.drawable.ic_face_beauty, 43));
        this.items.add(new ToolItem(R.string.whiten, R.drawable.ic_whiten_beauty, 45));
        this.items.add(new ToolItem(R.string.cheek, R.drawable.ic_cheek_beauty, 44));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
