/*
 * Declares three methods that take a ViewGroup container and one, hidFeedBack, that takes none.
 */
package org.galnorix;

import android.view.ViewGroup;

public interface ReportActivityInterface {
	void autoRo(ViewGroup con);
	void roToBack(ViewGroup con);
	void roToPre(ViewGroup con);
	void hidFeedBack();
}
