/* Stand-in for IGAWorks' event SDK (com.igaworks.adbrix.IgawAdbrix): prints the events that reach it. */
package com.igaworks.adbrix;

import android.content.Context;

import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductModel;

public class IgawAdbrix {
    private static void note(String call) {
        System.out.println("[igaworks] " + call);
    }

    public static void firstTimeExperience(String name) {
        note("firstTimeExperience " + name);
    }

    public static void retention(String name) {
        note("retention " + name);
    }

    /**
     * Ignores context and payment method; sends nothing, only prints.
     */
    public static void purchase(Context context, String orderId, IgawCommerceProductModel product,
            IgawCommerce.IgawPaymentMethod method) {
        note("purchase " + orderId + " " + product);
    }
}
