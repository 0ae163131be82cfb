/*
 * Lists eight image adjustments in a RecyclerView and turns their current values into one filter
 * command string. Each AdjustItem holds a label, an icon, a range and a mutable value. The adapter
 * never changes that value itself, so getValuesText reads whatever the host has stored there when
 * it is called. Tapping a row stores its position in lastPosition, hands the item to the
 * EditorCallback and rebinds every row, so only the tapped row is drawn black and the rest light
 * grey.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;


public final class AdjustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   public final EditorCallback listener;
   /**
    * Position of the highlighted row. As an int field it starts at 0, so the brightness row is
    * highlighted before any tap.
    */
   public int lastPosition;
   public final String valueFormat;

   /**
    * Holds AdjustItem objects. Their order, fixed in the constructor, is the order of the {0}..{7}
    * slots in valueFormat, so reordering the list changes which value lands in which command.
    */
   public ArrayList items;

   /**
    * Requires exactly eight items, or get throws IndexOutOfBoundsException. All values are passed
    * as text using Float.toString, e.g. "0.12345".
    */
   public final String getValuesText() {
      // all eight values are passed as text
      Object[] values = new Object[]{
              "" + ((AdjustItem) this.items.get(0)).value,
              "" + ((AdjustItem) this.items.get(1)).value,
              "" + ((AdjustItem) this.items.get(2)).value,
              "" + ((AdjustItem) this.items.get(3)).value,
              "" + ((AdjustItem) this.items.get(4)).value,
              "" + ((AdjustItem) this.items.get(5)).value,
              "" + ((AdjustItem) this.items.get(6)).value,
              "" + ((AdjustItem) this.items.get(7)).value};
      // With all starting values the result begins "@adjust brightness 0.0 @adjust contrast 1.0
      // @adjust saturation 1.0 @vignette 0.6 0.7".
      return MessageFormat.format(this.valueFormat, values);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      AdjustViewHolder holder = (AdjustViewHolder) viewHolder;
      int color;
      String name = ((AdjustItem)this.items.get(position)).name;
      TextView nameView = holder.nameView;
      nameView.setText(name);

      Drawable icon = ((AdjustItem) this.items.get(position)).icon;
      ImageView iconView = holder.iconView;
      iconView.setImageDrawable(icon);

      // Only the row whose position matches lastPosition gets the dark colour; every other row is
      // greyed, and the same colour tints both the text and the icon.
      if (this.lastPosition == position) {
         color = R.color.black;
      } else {
         color = R.color.lightgrey;
      }

      Context context = this.context;
      nameView.setTextColor(ContextCompat.getColor(context, color));
      iconView.setColorFilter(ContextCompat.getColor(context, color));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust, parent, false);
      return new AdjustViewHolder(v);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   public AdjustAdapter(Context context, EditorCallback listener) {
      super();
      this.context = context;
      this.listener = listener;
      // Placeholder {n} takes the value of items.get(n). The literals after some placeholders stay
      // constant; for example, vignette always gets 0.7 after its value.
      this.valueFormat = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @vignette {3} 0.7 @adjust sharpen {4} 1 @adjust whitebalance {5} 1 @adjust hue {6} 1 @adjust exposure {7} 1";
      this.items = (ArrayList)(new ArrayList());
      // Arguments are name, icon, minimum, starting value and maximum. For example, contrast
      // ranges from 0.5 to 1.5 and starts at 1.0, while vignette starts at its maximum of 0.6.
      this.items.add(new AdjustItem(context.getString(R.string.brightness), context.getDrawable(R.drawable.ic_brightness), -1.0F, 0.0F, 1.0F));
      this.items.add(new AdjustItem(context.getString(R.string.contrast), context.getDrawable(R.drawable.ic_contrast), 0.5F, 1.0F, 1.5F));
      this.items.add(new AdjustItem(context.getString(R.string.saturation), context.getDrawable(R.drawable.ic_saturation), 0.0F, 1.0F, 2.0F));
      this.items.add(new AdjustItem(context.getString(R.string.vignette), context.getDrawable(R.drawable.ic_vignette), 0.0F, 0.6F, 0.6F));
      this.items.add(new AdjustItem(context.getString(R.string.sharpen), context.getDrawable(R.drawable.ic_sharpen), 0.0F, 0.0F, 10.0F));
      this.items.add(new AdjustItem(context.getString(R.string.whitebalance), context.getDrawable(R.drawable.ic_white_balance), -1.0F, 0.0F, 1.0F));
      this.items.add(new AdjustItem(context.getString(R.string.hue), context.getDrawable(R.drawable.ic_hue), -2.0F, 0.0F, 2.0F));
      this.items.add(new AdjustItem(context.getString(R.string.exposure), context.getDrawable(R.drawable.ic_exposure), -2.0F, 0.0F, 2.0F));
   }


   /**
    * One adjustment row. The adapter reads value only in getValuesText and reads neither bound
    * itself.
    */
   public final class AdjustItem {
      public final String name;
      public final Drawable icon;
      public final float minValue;
      public float value;
      public final float maxValue;

      public AdjustItem(String name, Drawable icon, float minValue, float value, float maxValue) {
         super();
         this.name = name;
         this.icon = icon;
         this.minValue = minValue;
         this.value = value;
         this.maxValue = maxValue;
      }
   }

    public final class AdjustViewHolder extends RecyclerView.ViewHolder {
        public final AdjustAdapter owner = AdjustAdapter.this;
        public final ImageView iconView;
        public final TextView nameView;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            ImageView icon = itemView.findViewById(R.id.image_view_adjust_icon);
            this.iconView = (ImageView) icon;
            TextView name = itemView.findViewById(R.id.text_view_adjust_name);
            this.nameView = (TextView) name;
            // The row's current adapter position becomes the new highlight and is also used to
            // fetch the item passed to the listener.
            itemView.setOnClickListener(v -> {
                lastPosition = getBindingAdapterPosition();
                listener.onAdjustSelected((AdjustItem) items.get(lastPosition));
                // Rebinding every row is what repaints the previously highlighted row grey;
                // rebinding only the tapped row would leave two rows dark.
                notifyDataSetChanged();
            });
        }

    }
}
