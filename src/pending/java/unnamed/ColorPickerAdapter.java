/*
 * RecyclerView adapter that shows colour swatches parsed from the "rgb" entries of the colors.json
 * asset. The two constructors differ only in listener type: ColorPickListener gives type 0 and
 * BindListener gives type 1. type chooses the holder class and the ClickListener code used in each
 * bind. The selected position draws its frame card in itemSelectColor and every other row in
 * itemNormalColor. selectColor changes only the stored position, so rows repaint when they are
 * next bound.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ColorPickerAdapter extends ColorAdapterBase
{
    public RecyclerView recyclerView;
    /**
     * Colour ints in file order. Duplicates are kept, and selectColor picks the first match.
     */
    public final ArrayList mDataset;
    public View mSelectedView;
    /**
     * -1 means no row is highlighted.
     */
    public int mSelectedPos;
    public final int type;
    /**
     * Either a BindListener or a ColorPickListener, depending on the constructor used.
     */
    public final Object listener;
    public final int itemNormalColor;
    public final int itemSelectColor;

    /**
     * Constructor for a BindListener; it sets type 1.
     */
    public ColorPickerAdapter(Activity mContext, BindListener listener, int itemNormalColor, int itemSelectColor)
    {
        type = 1;
        mDataset = new ArrayList<Integer>();
        mSelectedPos = -1;
        this.listener = listener;
        this.itemNormalColor = itemNormalColor;
        this.itemSelectColor = itemSelectColor;
        try
        {
            // If reading or parsing fails, the error is printed and the colours parsed so far are
            // kept. For example, a bad third "rgb" value leaves two colours.
            JSONArray jSONArray = new JSONObject(AppSettings.readAsset(mContext, "colors.json")).getJSONArray("colors");
            if (jSONArray != null)
            {
                for (int i = 0; i < jSONArray.length(); i++)
                {
                    mDataset.add(Color.parseColor(jSONArray.getJSONObject(i).getString("rgb")));
                }
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for a ColorPickListener; it sets type 0.
     */
    public ColorPickerAdapter(Activity mContext, ColorPickListener listener, int itemNormalColor, int itemSelectColor)
    {
        this.type = 0;
        this.mDataset = new ArrayList<Integer>();
        this.mSelectedPos = -1;
        this.listener = listener;
        this.itemNormalColor = itemNormalColor;
        this.itemSelectColor = itemSelectColor;
        try
        {
            JSONArray jSONArray = new JSONObject(AppSettings.readAsset(mContext, "colors.json")).getJSONArray("colors");
            if (jSONArray != null)
            {
                for (int i = 0; i < jSONArray.length(); i++)
                {
                    mDataset.add(Color.parseColor(jSONArray.getJSONObject(i).getString("rgb")));
                }
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        switch (type)
        {
            case 0:
            {
                return mDataset.size();
            }
            default:
            {
                return mDataset.size();
            }
        }
    }

    /**
     * indexOf boxes n and compares it with equals. A colour not in the list gives -1, which clears
     * the highlight. mSelectedView is reset as well.
     */
    public void selectColor(int n)
    {
        switch (type)
        {
            case 0:
            {
                mSelectedView = null;
                mSelectedPos = mDataset.indexOf(n);
                break;
            }
            default:
            {
                mSelectedView = null;
                mSelectedPos = mDataset.indexOf(n);
                break;
            }
        }
    }

    /**
     * Keeps a reference to the attached RecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView mRecyclerView)
    {
        switch (type)
        {
            case 0:
            {
                recyclerView = mRecyclerView;
                break;
            }
            default:
            {
                recyclerView = mRecyclerView;
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n)
    {
        switch (type)
        {
            case 0:
            {
                // The cast works because onCreateViewHolder builds the holder class for the same
                // type.
                ColorCardHolder holder1 = (ColorCardHolder) holder;
                int intg = (Integer) mDataset.get(n);
                holder1.colorPickerView.setCardBackgroundColor(intg);
                if (mSelectedPos == n)
                    holder1.layColor.setCardBackgroundColor(itemSelectColor);
                else
                    holder1.layColor.setCardBackgroundColor(itemNormalColor);
                // A new ClickListener is attached on every bind and carries the adapter and this
                // holder.
                holder1.itemView.setOnClickListener(new ClickListener(7, this, holder1));
                break;
            }
            default:
            {
                ColorCardSecondHolder secondHolder = (ColorCardSecondHolder) holder;
                int intg = (Integer) mDataset.get(n);
                secondHolder.colorPickerView.setCardBackgroundColor(intg);
                if (mSelectedPos == n)
                    secondHolder.layColor.setCardBackgroundColor(itemSelectColor);
                else
                    secondHolder.layColor.setCardBackgroundColor(itemNormalColor);
                secondHolder.itemView.setOnClickListener(new ClickListener(8, this, secondHolder));
                break;
            }
        }
    }

    /**
     * The viewType argument is ignored. Inflating with a null parent means the layout parameters
     * of the XML root are not applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n)
    {
        switch (this.type)
        {
            case 0:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coll_card_color_picker, null);
                ColorCardHolder holder = new ColorCardHolder(view);
                holder.colorPickerView = view.findViewById(R.id.color_picker_view);
                holder.layColor = view.findViewById(R.id.layColor);
                return holder;
            }
            default:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coll_card_color_picker, null);
                ColorCardSecondHolder secondHolder = new ColorCardSecondHolder(view);
                secondHolder.colorPickerView = view.findViewById(R.id.color_picker_view);
                secondHolder.layColor = view.findViewById(R.id.layColor);
                return secondHolder;
            }
        }

    }
}
