/*
 * Shows a list of stock names, one row each, and reports a tap on a row's text to the
 * StockAdapterListener by position. The caller supplies the list with setStocks and the listener
 * with setAdapterListener.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopSalesSelectStockAdapter extends RecyclerView.Adapter<ShopSalesSelectStockAdapter.ViewHolder> {
	private Context context;
	private List<ShopsSalesStockModel> stocks = new ArrayList<>();
	private StockAdapterListener adapterListener;

	public ShopSalesSelectStockAdapter(Context context) {
		this.context = context;
	}

	@Override
	public ShopSalesSelectStockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_select_stock_item_layout, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		ShopsSalesStockModel stockModel = stocks.get(position);
		holder.stockText.setText(stockModel.getName());
		// The position is fixed when the row is bound, and a tap does nothing until a listener is
		// set.
		holder.stockText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adapterListener == null) return;
				adapterListener.selectStock(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// An empty list gives zero rows.
		return CollectionUtils.isEmpty(stocks) ? 0 : stocks.size();
	}

	public void setAdapterListener(StockAdapterListener adapterListener) {
		this.adapterListener = adapterListener;
	}

	/**
	 * Keeps the caller's list as it is and does not refresh the view, so the caller must notify
	 * the adapter after setting it.
	 */
	public void setStocks(List<ShopsSalesStockModel> stocks) {
		this.stocks = stocks;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView stockText;

		public ViewHolder(View itemView) {
			super(itemView);
			stockText = itemView.findViewById(R.id.stock_text);
		}
	}

	public interface StockAdapterListener {
		void selectStock(int position);
	}
}
