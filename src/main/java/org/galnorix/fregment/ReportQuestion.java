/*
 * Sends a userFeedBack getItemStatus request as soon as the view is asked for, and shows the
 * server's error message in a toast when there is one; it returns no view, so the fragment has no
 * visible content.
 */
package org.galnorix.fregment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.ToastUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;

public class ReportQuestion extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		Map<String, Object> params = new HashMap<String, Object>();
		AppUtil.attachParam(params);
		params.put("Goal", "userFeedBack");
		params.put("Version", "01");
		params.put("CmdId", "getItemStatus");
		// The request is built and sent again on every onCreateView call, for example each time
		// the fragment's view is recreated.
		HttpModuleFactory.PostForF().exec(this.getActivity(), R.string.req,
				params, ResultBean.class, new DefaultRequestHandler() {
					@Override
					public void finash(Object result) {
						ResultBean res = (ResultBean) result;
						String errCode = res.getErrCode();
						if ("0".equals(errCode)) {

						}

						if (res.getErrMsg() != null) {
							ToastUtil.show(this.context, res.getErrMsg());
						}
						super.finash(result);
					}
				});
		// A null return means the host shows nothing for this fragment.
		return null;
	}
}
