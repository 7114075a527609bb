// Stands in for the shop server's service calls: the user's vaccination record, the invoice
// service list, the message centre's messages, and the WeChat-pay billing service.
package com.example.fanrun.stubserver;

import com.example.fanrun.model.GetMessageContent;
import com.example.fanrun.model.InoculationStateData;
import com.example.fanrun.model.InoculationStateEntity;
import com.example.fanrun.model.InvoiceServiceListContent;
import com.example.fanrun.model.InvoiceServiceListItem;
import com.example.fanrun.model.meal.AddInoculationStatePojo;
import com.example.fanrun.model.meal.GetMessagePojo;
import com.example.fanrun.model.meal.InoculationStatePojo;
import com.example.fanrun.model.meal.InvoiceServiceListPojo;
import com.example.fanrun.model.meal.WXPayPojo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths getinoculationstate, addinoculationstate, invoice_service_list, get_message, wx_pay
 * and pin_wxpay of net.api.Apis.
 */
class ServiceHandlers {

    static final int OK = 200;
    static final int FAILED = 400;
    /** The state the billing service answers while a WeChat payment is not made. */
    static final int UNPAID = 300;
    /** Invoices per page of invoice_service_list. */
    static final int PAGE_SIZE = 10;

    static void addTo(StubServer server) {
        Store store = server.store();
        server.route("getinoculationstate", request -> inoculationState(store, request));
        server.route("addinoculationstate", request -> addInoculationState(store, request));
        server.route("invoice_service_list", request -> invoices(store, request));
        server.route("get_message", request -> messages(store, request));
        server.route("wx_pay", request -> unpaid());
        server.route("pin_wxpay", request -> unpaid());
    }

    /** The user's record; data stays null while the user has none. */
    private static InoculationStatePojo inoculationState(Store store, Request request) {
        InoculationStatePojo answer = new InoculationStatePojo();
        int userId = request.intField("user_id");
        if (store.userById(userId) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
            return answer;
        }
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(inoculationOf(store, userId));
        return answer;
    }

    /** Saves the user's record: the first one is added, a later one replaces it. */
    private static AddInoculationStatePojo addInoculationState(Store store, Request request) {
        InoculationStateEntity entity = request.json(InoculationStateEntity.class);
        AddInoculationStatePojo answer = new AddInoculationStatePojo();
        answer.setState(FAILED);
        if (entity == null || store.userById(entity.getInoculation_user_id()) == null) {
            answer.setMessage("请先登录");
            return answer;
        }
        if (AccountHandlers.isEmpty(entity.getInoculation_type())) {
            answer.setMessage("请选择宝宝状态");
            return answer;
        }
        if (AccountHandlers.isEmpty(entity.getInoculation_baby_name())) {
            answer.setMessage("请填写宝宝姓名");
            return answer;
        }
        if (AccountHandlers.isEmpty(entity.getInoculation_baby_birthday())) {
            answer.setMessage("请填写宝宝生日");
            return answer;
        }
        InoculationStateData record = inoculationOf(store, entity.getInoculation_user_id());
        if (record == null) {
            record = new InoculationStateData();
            for (InoculationStateData other : store.inoculations) {
                record.setInoculation_id(Math.max(record.getInoculation_id(), other.getInoculation_id()));
            }
            record.setInoculation_id(record.getInoculation_id() + 1);
            record.setInoculation_user_id(entity.getInoculation_user_id());
            store.inoculations.add(record);
        }
        record.setInoculation_type(entity.getInoculation_type());
        record.setInoculation_baby_name(entity.getInoculation_baby_name().trim());
        record.setInoculation_baby_birthday(entity.getInoculation_baby_birthday());
        answer.setState(OK);
        answer.setMessage("保存成功");
        return answer;
    }

    /** The user's record, or null. */
    private static InoculationStateData inoculationOf(Store store, int userId) {
        for (InoculationStateData record : store.inoculations) {
            if (record.getInoculation_user_id() == userId) {
                return record;
            }
        }
        return null;
    }

    /** The user's invoices, one entry per invoice number with its goods lines, a page at a time. */
    private static InvoiceServiceListPojo invoices(Store store, Request request) {
        int userId = request.intField("invoice_user_id");
        Map<String, InvoiceServiceListContent> byNumber = new LinkedHashMap<>();
        for (InvoiceServiceListItem item : store.invoices) {
            if (item.getInvoice_user_id() != userId) {
                continue;
            }
            InvoiceServiceListContent content = byNumber.get(item.getInvoice_num());
            if (content == null) {
                content = new InvoiceServiceListContent();
                content.setInvoice_num(item.getInvoice_num());
                content.setInvoices(new ArrayList<InvoiceServiceListItem>());
                byNumber.put(item.getInvoice_num(), content);
            }
            content.getInvoices().add(item);
        }
        List<InvoiceServiceListContent> all = new ArrayList<>(byNumber.values());
        int from = Math.max(request.intField("page") - 1, 0) * PAGE_SIZE;
        InvoiceServiceListPojo answer = new InvoiceServiceListPojo();
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))));
        return answer;
    }

    /** The user's messages of one message_type, in the order they came. */
    private static GetMessagePojo messages(Store store, Request request) {
        List<GetMessageContent> found = new ArrayList<>();
        List<GetMessageContent> own = store.messages.get(request.intField("user_id"));
        if (own != null) {
            for (GetMessageContent message : own) {
                if (message.getMessage_type() == request.intField("message_type")) {
                    found.add(message);
                }
            }
        }
        GetMessagePojo answer = new GetMessagePojo();
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(found);
        return answer;
    }

    /** The WeChat-pay stand-in: the payment is never made, and no order changes. */
    private static WXPayPojo unpaid() {
        WXPayPojo answer = new WXPayPojo();
        answer.setState(UNPAID);
        answer.setMessage("微信支付未完成");
        return answer;
    }
}
