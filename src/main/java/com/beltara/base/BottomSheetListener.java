package com.beltara.base;

import com.beltara.models.ItemFile;

/**
 * Actions of the file bottom sheet, implemented by every screen that lets the user select files.
 * The no-argument onClickInfo of those screens is package-private and is not part of this
 * interface.
 */
public interface BottomSheetListener {
    void onClickCompress();

    void onClickExtract();

    void onClickRename();

    void onClickDelete();

    void onClickShare();

    void onClickCopy();

    void onClickMove();

    void onClickInfo(ItemFile item);
}
