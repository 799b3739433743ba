/*
 * Plain data holders for launching a billing flow: flow-wide options, per-product parameters built
 * from a Builder, and an item name with a quantity.
 */
package billing;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean oneTime;
    public String offerToken;
    public String accountId;
    public ItemInfo params;
    public sb.s_2 detailsList;
    public ArrayList productList;
    public boolean personalized;

    public static final class ProductParams {
        public final ProductDetails product;
        public final String offerToken;

        /**
         * Copies both builder fields once, so later changes to the builder do not affect this
         * instance.
         */
        public ProductParams(Builder builder) {
            this.product = builder.product;
            this.offerToken = builder.offerToken;
        }

        public static class Builder {
            public ProductDetails product;
            public String offerToken;
        }
    }

    public static class ItemInfo {
        public String name;
        /**
         * Stays 0 until a caller sets it.
         */
        public int quantity = 0;
    }
}
