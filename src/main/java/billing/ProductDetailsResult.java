/*
 * Value object that pairs a billing result with the product details list returned alongside it.
 * equals, hashCode and toString all use both fields, so two results with matching fields act as
 * one key in hash-based collections.
 */
package billing;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

/**
 * Represents a result of the products inquiries.
 */
public final class ProductDetailsResult {

    /**
     * Returns a billing result corresponding to the query of the product details.
     */
    public final BillingResult billingResult;

    /**
     * List of product details.
     */
    public final List productDetailsList;

    public ProductDetailsResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<ProductDetails> productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object other) {
        // The same instance is equal without any further checks. Otherwise both fields are
        // compared in turn through ih.i_2.a.
        if (this == other) return true;
        if (!(other instanceof ProductDetailsResult)) return false;
        ProductDetailsResult productDetailsResult = (ProductDetailsResult) other;

        if (!ih.i_2.a(this.billingResult, productDetailsResult.billingResult))
            return false;
        if (!ih.i_2.a(this.productDetailsList, productDetailsResult.productDetailsList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // billingResult is dereferenced directly, so a null one throws NullPointerException here,
        // while a null list adds 0. For example, a result hashing to 5 with a null list gives 5 *
        // 31 + 0 = 155.
        int result = this.billingResult.hashCode();
        result = result * 31 + (this.productDetailsList == null ? 0 : this.productDetailsList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Appends to the builder returned by c_2.a, giving text of the form
        // ProductDetailsResult(billingResult=..., productDetailsList=...).
        return android.support.v4.media.c_2.a("ProductDetailsResult(billingResult=").append(this.billingResult)
                .append(", productDetailsList=").append(this.productDetailsList).append(')').toString();
    }
}
