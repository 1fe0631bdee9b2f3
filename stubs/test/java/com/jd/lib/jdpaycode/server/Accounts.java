// Part of the payment server's stand-in: the accounts it keeps, one per user token, made on the
// first request that carries a new token.
package com.jd.lib.jdpaycode.server;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<String, Account>();

    public static synchronized Account get(String token) {
        if (token == null) {
            return null;
        }
        Account account = ACCOUNTS.get(token);
        if (account == null) {
            account = new Account(token);
            ACCOUNTS.put(token, account);
        }
        return account;
    }

    /**
     * The account of the request's token field
     */
    public static Account of(ServerRequest request) {
        return get(request.field("token"));
    }

    public static Collection<Account> all() {
        return ACCOUNTS.values();
    }

    public static void clear() {
        ACCOUNTS.clear();
    }
}
