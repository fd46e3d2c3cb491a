/*
 * ButterKnife binding for FileViewActivity: the constructor finds the icon, name, progress ring
 * and download button under the given root and assigns them to the activity's fields, and button
 * clicks go through a DebouncingOnClickListener to onClick. unbind clears those fields and the
 * listener.
 */
package com.jw.iworker.module.documenCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jw.iworker.R;

public class FileViewActivity_ViewBinding implements Unbinder {
  private FileViewActivity target;

  private View btnDownloadView;

  public FileViewActivity_ViewBinding(FileViewActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FileViewActivity_ViewBinding(final FileViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    target.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_file_icon, "field 'ivFileIcon'", ImageView.class);
    target.tvFilename = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tvFilename'", TextView.class);
    target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'downProgress'", DonutProgress.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileViewActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFileIcon = null;
    target.tvFilename = null;
    target.downProgress = null;
    target.btnDownload = null;

    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
  }
}
