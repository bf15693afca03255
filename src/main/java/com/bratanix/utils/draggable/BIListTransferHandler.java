package com.bratanix.utils.draggable;

import com.bratanix.utils.config.BIDragDropBean;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Transfer handler shared by two lists to pair their entries: an entry dragged from one list and
 * dropped on an entry of the other is not moved; the listeners are told which entry of which list
 * was dropped on which entry of the other one.
 */
public class BIListTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 6512906334823125683L;

	private final List<BIListTransferHandlerListener> listeners = new ArrayList<BIListTransferHandlerListener>();
	/**
	 * List and index of the entry being dragged, from createTransferable until exportDone.
	 */
	private JList sourceList;
	private int sourceIndex = -1;

	public void addListTransferHandlerListener(BIListTransferHandlerListener listener) {
		listeners.add(listener);
	}

	@Override
	public int getSourceActions(JComponent c) {
		// Offering only COPY keeps the dragged entry in its source list whatever the drop does.
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		sourceList = (JList) c;
		// With no selection the index is -1 and the data an empty string.
		sourceIndex = sourceList.getSelectedIndex();
		Object value = sourceList.getSelectedValue();
		return new StringSelection(value != null ? value.toString() : "");
	}

	/**
	 * Only drops on the other list of the pair are accepted.
	 */
	@Override
	public boolean canImport(TransferSupport support) {
		// sourceList is non-null only during a drag started here, so other drags are refused.
		return support.isDrop() && support.getComponent() instanceof JList && sourceList != null
				&& support.getComponent() != sourceList && support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}
		// canImport allowed only drops on a JList, so the location is a JList.DropLocation.
		JList.DropLocation location = (JList.DropLocation) support.getDropLocation();
		BIDragDropBean changes = new BIDragDropBean();
		changes.setSource(sourceList);
		changes.setSourceIndex(sourceIndex);
		changes.setTargetIndex(location.getIndex());
		for (BIListTransferHandlerListener listener : listeners) {
			listener.tranferPerformed(changes);
		}
		return true;
	}

	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		// Cleared after every drag, dropped or cancelled, so canImport refuses drops until another
		// drag starts here.
		sourceList = null;
		sourceIndex = -1;
	}
}
