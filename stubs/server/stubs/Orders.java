/*
 * Part of the API stand-in (see ApiServer): order/beforeSubmit, submit, updateToPaid, getOrderList.
 * A user's orders are kept on the user under "orders": objects with orderNo, productId, productName,
 * salePiece, salePrice, payPrice, orderStatus ("Q" paid, "N" not yet) and the rest the order was
 * submitted with (listPrice, voucherNo, discountAmount, userAddressId, deliver*, payType, prepayId,
 * createTime). The price is the product's own times the count, less the voucher, whatever the app sends.
 * While an order is unpaid, its product is the one offered, and confirming it goes on with that order.
 */
package stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Orders {

	static void register(ApiServer server) {
		server.on("order", "beforeSubmit", call -> {
			JSONObject user = call.user();
			JSONObject product = toBuy(server, user);
			if (product == null) {
				throw new ApiServer.Refusal("1", "您已购买全部产品");
			}
			JSONObject data = new JSONObject(true);
			for (String key : new String[] { "productId", "productName", "listPrice", "salePrice", "customers" }) {
				data.put(key, product.getString(key));
			}
			data.put("salePiece", "1");
			JSONObject address = Shop.defaultAddress(user);
			if (address != null) {
				data.put("userAddressId", address.get("pkid"));
				data.put("name", address.getString("name"));
				data.put("mobile", address.getString("mobile"));
				data.put("deliverAddress", Shop.region(address) + address.getString("detailAddress"));
			}
			JSONObject voucher = Shop.bestVoucher(user);
			data.put("voucherFlg", voucher == null ? "0" : "1");
			data.put("voucherAmount", voucher == null ? "0" : voucher.getString("amount"));
			return data;
		});
		server.on("order", "submit", call -> {
			JSONObject user = call.user();
			JSONArray orders = Shop.list(user, "orders");
			JSONObject order;
			if (!call.get("orderNo").isEmpty()) {
				order = order(user, call.get("orderNo"));
			} else {
				JSONObject product = null;
				for (Object o : server.products) {
					if (((JSONObject) o).getString("productId").equals(call.get("productId"))) {
						product = (JSONObject) o;
					}
				}
				if (product == null) {
					throw new ApiServer.Refusal("1", "商品不存在");
				}
				int count = call.get("salePiece").matches("[1-9][0-9]{0,2}") ? Integer.parseInt(call.get("salePiece")) : 1;
				BigDecimal total = product.getBigDecimal("salePrice").multiply(BigDecimal.valueOf(count));
				// The app sends no voucherNo with the voucher that beforeSubmit offered, only its amount.
				JSONObject voucher = !call.get("voucherNo").isEmpty() ? Shop.voucher(user, call.get("voucherNo"))
						: call.get("voucherAmount").matches("[0.]*") ? null : Shop.bestVoucher(user);
				BigDecimal discount = voucher == null ? BigDecimal.ZERO : voucher.getBigDecimal("amount").min(total);
				// An unpaid order of the same product is gone on with, under its own number.
				order = unpaid(user);
				if (order == null || !order.getString("productId").equals(product.getString("productId"))) {
					order = new JSONObject(true);
					int n = 1;
					for (JSONObject u : server.users.values()) {
						n += Shop.list(u, "orders").size();
					}
					order.put("orderNo", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
							+ String.format("%04d", n));
					order.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
					orders.add(order);
				}
				order.put("productId", product.getString("productId"));
				order.put("productName", product.getString("productName"));
				order.put("listPrice", product.getString("listPrice"));
				order.put("salePrice", product.getString("salePrice"));
				order.put("salePiece", String.valueOf(count));
				order.put("voucherNo", voucher == null ? "" : voucher.getString("voucherNo"));
				order.put("discountAmount", discount.setScale(2).toPlainString());
				order.put("payPrice", total.subtract(discount).setScale(2).toPlainString());
				order.put("orderStatus", "N");
			}
			for (String key : new String[] { "userAddressId", "deliverProvince", "deliverCity", "deliverArea",
					"deliverAddress", "deliverName", "deliverMobile", "payType" }) {
				order.put(key, call.get(key));
			}
			order.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
			JSONObject data = new JSONObject(true);
			data.put("orderNo", order.getString("orderNo"));
			data.put("payPrice", order.getString("payPrice"));
			data.put("prepayId", order.getString("prepayId"));
			return data;
		});
		server.on("order", "updateToPaid", call -> {
			JSONObject user = call.user();
			JSONObject order = order(user, call.get("orderNo"));
			if (!"Q".equals(call.get("orderStatus"))) {
				throw new ApiServer.Refusal("1", "订单状态有误");
			}
			order.put("orderStatus", "Q");
			JSONObject voucher = Shop.voucher(user, order.getString("voucherNo"));
			if (voucher != null) {
				voucher.put("usedBy", order.getString("orderNo"));
			}
			return null;
		});
		server.on("order", "getOrderList", call -> {
			JSONArray list = new JSONArray();
			for (Object o : Shop.list(call.user(), "orders")) {
				JSONObject order = (JSONObject) o;
				JSONObject row = new JSONObject(true);
				row.put("orderNo", order.getString("orderNo"));
				row.put("createdDate", order.getString("createTime"));
				row.put("orderStatusName", "Q".equals(order.getString("orderStatus")) ? "已付款" : "待付款");
				row.put("fullName", order.getString("productName"));
				row.put("salePrice", order.getString("salePrice"));
				row.put("salePiece", order.getString("salePiece"));
				row.put("deliverFeeType", "包邮");
				row.put("discountAmount", order.containsKey("discountAmount") ? order.getString("discountAmount") : "0.00");
				row.put("paymentPrice", order.getString("payPrice"));
				row.put("deliverName", order.containsKey("deliverName") ? order.getString("deliverName") : "");
				row.put("deliverAddress", order.containsKey("deliverAddress") ? order.getString("deliverAddress") : "");
				list.add(0, row);
			}
			return list;
		});
	}

	/** The user's order of that number that is still to be paid. */
	private static JSONObject order(JSONObject user, String orderNo) throws ApiServer.Refusal {
		for (Object o : Shop.list(user, "orders")) {
			JSONObject order = (JSONObject) o;
			if (order.getString("orderNo").equals(orderNo)) {
				if ("Q".equals(order.getString("orderStatus"))) {
					throw new ApiServer.Refusal("1", "订单已支付");
				}
				return order;
			}
		}
		throw new ApiServer.Refusal("1", "订单不存在");
	}

	/** The user's first order still to be paid; null when there is none. */
	static JSONObject unpaid(JSONObject user) {
		JSONArray orders = user == null ? null : user.getJSONArray("orders");
		for (int i = 0; orders != null && i < orders.size(); i++) {
			if (!"Q".equals(orders.getJSONObject(i).getString("orderStatus"))) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	/** What the user buys next: an unpaid order's product, else the first not bought; null when all are bought. */
	static JSONObject toBuy(ApiServer server, JSONObject user) {
		JSONObject unpaid = unpaid(user);
		Set<String> bought = bought(user);
		for (Object o : server.products) {
			String id = ((JSONObject) o).getString("productId");
			if (unpaid == null ? !bought.contains(id) : id.equals(unpaid.getString("productId"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The productIds of the user's paid orders. */
	public static Set<String> bought(JSONObject user) {
		Set<String> ids = new HashSet<String>();
		JSONArray orders = user == null ? null : user.getJSONArray("orders");
		for (int i = 0; orders != null && i < orders.size(); i++) {
			if ("Q".equals(orders.getJSONObject(i).getString("orderStatus"))) {
				ids.add(orders.getJSONObject(i).getString("productId"));
			}
		}
		return ids;
	}
}
