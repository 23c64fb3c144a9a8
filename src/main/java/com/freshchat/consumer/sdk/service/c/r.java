package com.freshchat.consumer.sdk.service.c;

import androidx.annotation.NonNull;

import com.freshchat.consumer.sdk.beans.CsatResponse;
import com.freshchat.consumer.sdk.beans.reqres.CsatResponseRequest;
import com.freshchat.consumer.sdk.exception.DeletedException;

import java.util.HashMap;
import java.util.Map;

public class r extends a<com.freshchat.consumer.sdk.service.e.t, com.freshchat.consumer.sdk.service.e.k> {

    // Schedules the CSAT response to be submitted later.
    private void b(@NonNull CsatResponseRequest csatResponseRequest) {
        try {
            CsatResponse csatResponse = csatResponseRequest.getCsatResponse();
            if (csatResponse == null || csatResponse.getConversationId() == 0) {
                return;
            }
            String jsonRequest = new com.freshchat.consumer.sdk.j.ab().toJson(csatResponseRequest);
            Map<String, String> args = new HashMap<>();
            args.put("fc_csat_response", jsonRequest);
            String id = "csat_" + Long.toString(csatResponse.getConversationId());
            com.freshchat.consumer.sdk.service.a.a workRequest2 = new com.freshchat.consumer.sdk.service.a.a(9, id).b(args);
            com.freshchat.consumer.sdk.j.aa.c(getContext(), workRequest2);
        } catch (Exception e) {
            com.freshchat.consumer.sdk.j.q.a(e);
        }
    }

    public boolean a(com.freshchat.consumer.sdk.service.e.t request) {
        if (!com.freshchat.consumer.sdk.j.w.ay(getContext())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public com.freshchat.consumer.sdk.service.e.k b(com.freshchat.consumer.sdk.service.e.t csatSubmitRequest) {
        if (!a(csatSubmitRequest)) {
            return new com.freshchat.consumer.sdk.service.e.h(false);
        }
        CsatResponseRequest csatResponseRequest = csatSubmitRequest.dN();
        CsatResponse csatResponse = csatResponseRequest.getCsatResponse();
        if (csatResponse == null || csatResponse.getConversationId() == 0) {
            return new com.freshchat.consumer.sdk.service.e.h(false);
        }
        boolean result = false;
        // Set when the response has to be queued for a later retry
        boolean processCsatResponse = false;
        try {
            long conversationId = csatResponse.getConversationId();
            String convId = Long.toString(csatResponse.getConversationId());
            String csatId = Long.toString(csatResponse.getCsatId());
            result = new com.freshchat.consumer.sdk.e.a(getContext()).a(csatResponseRequest, convId, csatId);
            if (result) {
                new com.freshchat.consumer.sdk.c.e(getContext()).t(conversationId);
            } else {
                processCsatResponse = true;
            }
        } catch (DeletedException deletedException) {
            com.freshchat.consumer.sdk.j.q.a(deletedException);
        } catch (Exception e) {
            processCsatResponse = true;
            com.freshchat.consumer.sdk.j.q.a(e);
        } finally {
            if (processCsatResponse) {
                b(csatResponseRequest);
            }
        }
        return new com.freshchat.consumer.sdk.service.e.h(result);
    }
}
