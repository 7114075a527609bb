// Stand-in for the customer-service chat SDK's YSFOptions: the options handed to Unicorn.init.
// The app sets none of them.
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
