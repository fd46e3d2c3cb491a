/*
 * Feeds a scrollable two-dimensional grid from a list of string rows, where row 0 holds column
 * titles and column 0 holds row headers. getItemViewType classifies each cell by its position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder writes the cell text and
 * wires clicks to the itemClickListener callbacks. Those callbacks are add from the corner cell,
 * delete from a row header, and edit from the first item_num data columns. The adapter stores the
 * caller's list reference and hands that same list back through the callbacks, so later binds read
 * whatever the listener changed in it.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.List;

public class MesJobQuparaListAdapter extends PanelAdapter {

    /**
     * View-type codes returned by getItemViewType; each code picks both the inflated layout and
     * the bind branch, so a new code must be handled in both switches.
     */
    private static final int DATA_TYPE = 1;
    private static final int TITLE_TYPE = 2;
    private static final int DATA_TYPE_ONE = 3;
    private static final int TITLE_TYPE_ONE = 4;
    private static final int DATA_TYPE_ONE_EDIT = 5;
    private static final int DATA_TYPE_GONE = 6;

    private List<List<String>> data;
    private Context context;
    /**
     * Count of data columns after the header column that respond to edit clicks; with 0, no cell
     * is editable.
     */
    private int item_num;
    private itemClickListener itemClickListener;

    public MesJobQuparaListAdapter(List<List<String>> data, Context context, itemClickListener itemClickListener,int item_num) {
        this.data = data;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.item_num = item_num;
    }

    @Override
    public int getRowCount() {
        // The count includes the title row, so a grid with n data rows reports n + 1.
        return data.size();
    }

    @Override
    public int getColumnCount() {
        // The column count comes from the first row, so data must hold at least one row. Every row
        // must also be at least that long, or get(column) in onBindViewHolder throws
        // IndexOutOfBoundsException.
        return data.get(0).size();
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The checks run in order, so the corner cell (0,0) wins over both the header-column case
        // and the title-row case.
        if (column == 0 && row == 0) {
            return TITLE_TYPE_ONE;
        } else if (column == 0) {
            return DATA_TYPE_ONE;
        } else if (row == 0) {
            return TITLE_TYPE;
        }else if (column < item_num+1 && column >0) {
            // 前 item_num 列数据可点击编辑
            return DATA_TYPE_ONE_EDIT;
        } else {
            // Reached only for row > 0 and column > item_num. For example, with item_num = 2,
            // columns 1 and 2 of row 1 are editable, column 3 is plain text, and column 0 is a row
            // header.
            return DATA_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The branch is recomputed from the position; it matches the holder because the same
        // position produced the view type that created it.
        switch (getItemViewType(row, column)) {
            case DATA_TYPE: {
                        String dataStr = data.get(row).get(column);
                        DataInfoViewHolder dataInfoViewHolder = (DataInfoViewHolder) holder;
                        dataInfoViewHolder.dataTextView.setText(dataStr);
                break;
            }            case DATA_TYPE_GONE: {
                String dataStr = data.get(row).get(column);
                DataInfoViewHolder dataInfoViewHolder = (DataInfoViewHolder) holder;
                dataInfoViewHolder.dataTextView.setText(dataStr);
                // The text is still set before hiding, so the value stays on the view while the
                // cell takes no layout space.
                dataInfoViewHolder.dataTextView.setVisibility(View.GONE);
                break;
            }
            case TITLE_TYPE_ONE: {
                String titleStr = data.get(row).get(column);
                TitleOneViewHolder titleOneViewHolder = (TitleOneViewHolder) holder;
                titleOneViewHolder.dataTextView.setText(titleStr);
                // Listeners are reattached on every bind, so a recycled holder never keeps a
                // callback from its previous position.
                titleOneViewHolder.addBtn.setOnClickListener(v -> {
                    itemClickListener.onItemAdd();
                });
                break;
            }
            case DATA_TYPE_ONE: {
                String dataStr = data.get(row).get(column);
                DataOneInfoViewHolder dataOneInfoViewHolder = (DataOneInfoViewHolder) holder;
                dataOneInfoViewHolder.dataTextView.setText(dataStr);
                // The lambda captures this bind's row, so the listener learns which data row the
                // tapped delete button belongs to, along with the whole grid list.
                dataOneInfoViewHolder.delButton.setOnClickListener(v -> {
                    itemClickListener.onItemDel(row, data);
                });
                break;
            }
            case TITLE_TYPE: {
                String titleStr = data.get(row).get(column);
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.titleTextView.setText(titleStr);
                break;
            }
            case DATA_TYPE_ONE_EDIT: {
                String dataStr = data.get(row).get(column);
                DataInfoViewHolder dataInfoViewHolder = (DataInfoViewHolder) holder;
                dataInfoViewHolder.dataTextView.setText(dataStr);
                if (itemClickListener != null) {
                    // The whole cell view is clickable. The callback gets the context, the
                    // captured row and column, the grid list and the cell's own TextView.
                    dataInfoViewHolder.itemView.setOnClickListener(v -> {
                        itemClickListener.onItemClick(row, context, column, data, dataInfoViewHolder.dataTextView);
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code inflates its layout with attachToRoot false, leaving attachment to the
        // panel; the default branch gives any unknown code the plain data cell.
        switch (viewType) {
            case DATA_TYPE: {
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_layout, parent, false));
            }   case DATA_TYPE_GONE: {
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_layout, parent, false));
            } case TITLE_TYPE_ONE: {
                return new TitleOneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_title_one_layout, parent, false));
            }
            case DATA_TYPE_ONE: {
                return new DataOneInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_one_layout, parent, false));
            }
            case TITLE_TYPE: {
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_title_layout, parent, false));
            }
            // Editable cells reuse the plain data layout and differ only by the click listener set
            // in onBindViewHolder.
            case DATA_TYPE_ONE_EDIT: {
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_layout, parent, false));
            }
            default: {
                return new DataInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_qupara_data_layout, parent, false));
            }
        }
    }

    /**
     * Holder for the corner cell: the title text plus the add button.
     */
    private static class TitleOneViewHolder extends RecyclerView.ViewHolder {

        public TextView dataTextView;
        public ImageButton addBtn;

        public TitleOneViewHolder(View itemView) {
            super(itemView);
            this.dataTextView = itemView.findViewById(R.id.textView);
            this.addBtn = itemView.findViewById(R.id.btn_add);
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleTextView = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Shared by the DATA_TYPE, DATA_TYPE_GONE, DATA_TYPE_ONE_EDIT and default layouts, which all
     * expose the same textView id.
     */
    private static class DataInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView dataTextView;

        public DataInfoViewHolder(View itemView) {
            super(itemView);
            this.dataTextView = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Holder for a row-header cell: the header text plus the delete button.
     */
    private static class DataOneInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView dataTextView;
        public ImageButton delButton;

        public DataOneInfoViewHolder(View itemView) {
            super(itemView);
            this.dataTextView = itemView.findViewById(R.id.textView);
            this.delButton = itemView.findViewById(R.id.btn_del);
        }
    }

    private static class DataOneEditInfoViewHolder extends RecyclerView.ViewHolder {

        public EditText dataTextView;

        public DataOneEditInfoViewHolder(View itemView) {
            super(itemView);
            this.dataTextView = itemView.findViewById(R.id.EditText);
        }
    }


    /**
     * Callbacks for the grid's three actions; in onItemClick, Pg receives the tapped column index
     * and EditText receives that cell's TextView.
     */
    public interface itemClickListener {
        void onItemAdd();

        void onItemClick(final int position, Context context, int Pg, List<List<String>> data, TextView EditText);

        void onItemDel(int row, List<List<String>> data);
    }

}
