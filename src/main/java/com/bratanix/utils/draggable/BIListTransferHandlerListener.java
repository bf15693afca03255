/*
 * Callback interface that receives a BIDragDropBean whenever a list transfer is reported.
 */
package com.bratanix.utils.draggable;

import com.bratanix.utils.config.BIDragDropBean;

public interface BIListTransferHandlerListener {
    public void tranferPerformed(BIDragDropBean changes);
}
