package com.quanonia.quanonia.topic;

/**
 * Button callback whose only action is calling b() on the dialog that raised it.
 */
class DismissDialogCallback implements c.e.a.a.c_2.ButtonCallback
{
    final DownloadClickListener host;

    DismissDialogCallback(DownloadClickListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        dialog.b();
    }
}
