/* Stand-in for OneStore IAP's product record (com.onestore.iap.api.ProductDetail); the app only names the type. */
package com.onestore.iap.api;

public class ProductDetail {
}
