/*
 * Feeds a scrollable panel grid from a list of rows of strings, where row 0 holds column titles
 * and the later rows hold values. getItemViewType picks a cell type from row and column alone,
 * onCreateViewHolder inflates a layout and holder for that type, and onBindViewHolder writes the
 * cell's string into it. The holder class created for a type must match the cast made for that
 * type when binding, or binding fails with a ClassCastException. In data rows, tapping a cell in
 * column 0 or column 5 passes its row, its column, the whole grid and its text view to the item
 * click listener. Columns beyond 5 have their text hidden.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class MesQuInspecCheckedItemListAdapter extends PanelAdapter {
    private Context Context;
    /**
     * View type ids. The LEN55 and LEN80 types differ in the layouts inflated for them. The EDIT
     * types also get a click listener, and GONE hides the text.
     */
    private static final int TITLE_TYPE_LEN55 = 2;
    private static final int DATA_TYPE_LEN55 = 1;
    private static final int DATA_TYPE_LEN80 = 3;
    private static final int TITLE_TYPE_LEN80 = 4;
    private static final int DATA_TYPE_LEN80_EDIT = 5;
    private static final int DATA_TYPE_GONE = 6;
    private static final int DATA_TYPE_LEN55_EDIT = 7;

    private ContentRelativeLayout billnoTv;
    private ContentRelativeLayout wcnameTv;
    private ContentRelativeLayout wpnameTv;
    private ContentRelativeLayout okqty_cr;
    private ContentRelativeLayout nookqty_cr;
    private ContentRelativeLayout lossqty_cr;
    private ContentRelativeLayout subqty_cr;
    private ContentRelativeLayout skunameTv;
    private ContentRelativeLayout unqutypeLayout;

    private ContentRelativeLayout device_cr;
    private ContentRelativeLayout prodesc_cr;
    private ContentRelativeLayout empinfo_cr;
    private LayoutInflater mInflater;

    /**
     * Optional; when it is null, no cell gets a click listener.
     */
    private itemClickListener itemClickListener;
    private int item_num;

    private List<MyUser> mData = new ArrayList<>();

    private boolean mVisibleUserMobile;

    /**
     * The grid list is kept as given, not copied, so changes made to it, for example by the click
     * listener, show on the next bind.
     */
    public MesQuInspecCheckedItemListAdapter(List<List<String>> data, Context Context,
                                            MesQuInspecCheckedItemListAdapter.itemClickListener itemClickListener, int item_num) {
        this.data = data;
        this.Context = Context;
        this.itemClickListener = itemClickListener;
        this.item_num = item_num;
    }

    private List<List<String>> data;


    /**
     * One panel row per inner list, and the title row counts as a row.
     */
    @Override
    public int getRowCount() {
        return data.size();
    }

    /**
     * The column count comes from the first row. The grid therefore needs at least one row, and
     * every row is read up to that width.
     */
    @Override
    public int getColumnCount() {
        return data.get(0).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {

        // Each case reads data.get(row).get(column) and casts the holder to the class that
        // onCreateViewHolder made for that type.
        switch (getItemViewType(row, column)) {
            case DATA_TYPE_LEN55:
                String aa1 = data.get(row).get(column);
                final DataInfoViewHolder DataInfoViewHolder5 = (DataInfoViewHolder) holder;
                DataInfoViewHolder5.dataTextView.setText(aa1);

                break;
            case TITLE_TYPE_LEN55:

                String text = data.get(row).get(column);
                final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.titleTextView.setText(text);

                break;
            case DATA_TYPE_LEN80:

                String skuno_str = data.get(row).get(column);
                final DataOneInfoViewHolder DataOneInfoViewHolder9 = (DataOneInfoViewHolder) holder;
                DataOneInfoViewHolder9.dataTextView.setText(skuno_str);
                break;

            case TITLE_TYPE_LEN80:
                final TitleOneViewHolder titleOneViewHolder = (TitleOneViewHolder) holder;
                String title = data.get(row).get(column);
                titleOneViewHolder.dataTextView.setText(title);
                break;
            case DATA_TYPE_LEN80_EDIT:

                String billnotext = data.get(row).get(column);
                final DataInfoViewHolder dataInfoViewHolder69 = (DataInfoViewHolder) holder;
                dataInfoViewHolder69.dataTextView.setText(billnotext);
                // The listener is set on the whole cell view and captures this bind's row and
                // column. The callback gets the live grid and the cell's text view, so it can
                // change both.
                if (itemClickListener != null) {
                    dataInfoViewHolder69.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(row, Context, column, data, dataInfoViewHolder69.dataTextView);
                        }
                    });

                }
                break;
            case DATA_TYPE_GONE:

                String unqty_str = data.get(row).get(column);
                final DataInfoViewHolder dataInfoViewHolder3 = (DataInfoViewHolder) holder;
                dataInfoViewHolder3.dataTextView.setText(unqty_str);
                // Only the text view is hidden with GONE; the cell is still created, bound and
                // counted as a column.
                dataInfoViewHolder3.dataTextView.setVisibility(View.GONE);
                break;
           case DATA_TYPE_LEN55_EDIT:
                String uqty_str = data.get(row).get(column);
                final DataInfoViewHolder dataInfoViewHolder2 = (DataInfoViewHolder) holder;
                dataInfoViewHolder2.dataTextView.setText(uqty_str);
               // Same click wiring as the column-5 case, for column 0 of data rows.
               if (itemClickListener != null) {
                   dataInfoViewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           itemClickListener.onItemClick(row, Context, column, data, dataInfoViewHolder2.dataTextView);
                       }
                   });

               }

                break;
            default:
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LEN80 and LEN80_EDIT inflate the same layout but wrap it in different holder classes,
        // and both holders look up R.id.textView. LEN55_EDIT, GONE and any unknown type use the
        // plain data layout with DataInfoViewHolder.
        switch (viewType) {
            case DATA_TYPE_LEN55:
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_layout, parent, false));
            case DATA_TYPE_LEN80:
                return new DataOneInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_one_layout, parent, false));
            case TITLE_TYPE_LEN55:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_title_layout, parent, false));
            case TITLE_TYPE_LEN80:
                return new TitleOneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_title_one_layout, parent, false));
            case DATA_TYPE_LEN80_EDIT:
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_one_layout, parent, false));
            case DATA_TYPE_GONE:
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_layout, parent, false));
            case DATA_TYPE_LEN55_EDIT:
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_layout, parent, false));
            default:
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_layout, parent, false));
        }

    }

    /**
     * Worked traces: (0,5) gives TITLE_TYPE_LEN80, (0,2) gives TITLE_TYPE_LEN55, (3,0) gives
     * DATA_TYPE_LEN55_EDIT, (3,5) gives DATA_TYPE_LEN80_EDIT, (3,7) gives DATA_TYPE_GONE and (3,4)
     * gives DATA_TYPE_LEN55.
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (row == 0) {
            if(column == 0){
                return TITLE_TYPE_LEN55;
            }else if (column == 5){
                return TITLE_TYPE_LEN80;
            }else{
                return TITLE_TYPE_LEN55;
            }

        } else {
            // Only a negative row skips this branch and reaches the final return.
            if (row > 0) {
                if (column  == 0) {
                    return DATA_TYPE_LEN55_EDIT;
                }
                if (column == 5) {
                    return DATA_TYPE_LEN80_EDIT;

                }  else if (column > 5) {
                    return DATA_TYPE_GONE;
                }else{
                    return DATA_TYPE_LEN55;
                }
            }

        }
        return DATA_TYPE_LEN55;
    }

    /**
     * Title cell holder for the LEN55 title layout. Its text view is found by the id
     * R.id.textView.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public TitleViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.textView);

        }
    }

    private static class TitleOneViewHolder extends RecyclerView.ViewHolder {
        public TextView dataTextView;

        public TitleOneViewHolder(View view) {
            super(view);
            dataTextView = (TextView) view.findViewById(R.id.textView);
        }
    }

    private static class DataOneEditInfoViewHolder extends RecyclerView.ViewHolder {
        public EditText dataTextView;

        public DataOneEditInfoViewHolder(View view) {
            super(view);
            dataTextView = (EditText) view.findViewById(R.id.EditText);
        }


    }

    /**
     * Holder for DATA_TYPE_LEN80 cells. It is created only for that type, so the LEN80_EDIT case
     * casts to DataInfoViewHolder instead.
     */
    private static class DataOneInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView dataTextView;

        public DataOneInfoViewHolder(View view) {
            super(view);
            dataTextView = (TextView) view.findViewById(R.id.textView);

        }


    }

    /**
     * Holder shared by the plain, edit and hidden data cell types.
     */
    private static class DataInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView dataTextView;

        public DataInfoViewHolder(View view) {
            super(view);
            dataTextView = (TextView) view.findViewById(R.id.textView);

        }
    }


    /**
     * position is the panel row, so data rows start at 1 because row 0 holds titles. column is the
     * panel column, data is the adapter's grid and textView is the tapped cell's text.
     */
    public interface itemClickListener {
        void onItemClick(int position, Context Context, int column, List<List<String>> data, TextView textView);
    }

}
