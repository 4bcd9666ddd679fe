/*
 * Loads the pay-point table once, on the first getInstance call, from the exchange_dict.csv
 * resource beside this class, grouping rows by store number; a lookup then finds the store by
 * channel index and the item by price and chapter.
 */
package com.skt.sdk.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 计费点表：每个商店的商品（价格以分计），来自 exchange_dict.csv
public class ExchangeDict {
    private static ExchangeDict instance;
    private final Map<Integer, StoreInfo> stores = new HashMap<Integer, StoreInfo>();

    /**
     * Synchronized so two threads calling at once cannot both read the file and build separate
     * tables.
     */
    public static synchronized ExchangeDict getInstance() {
        if (instance == null) {
            instance = new ExchangeDict();
        }
        return instance;
    }

    private ExchangeDict() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ExchangeDict.class.getResourceAsStream("exchange_dict.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines starting with # are skipped; any other row needs store,
                // price, chapter and name, and a short row or a non-number fails the whole load
                // with an unchecked exception.
                if (line.isEmpty() || line.startsWith("#")) continue;
                // Limit 4 keeps commas after the third field inside the name, e.g. "1,600,1,a,b"
                // gives name "a,b".
                String[] f = line.split(",", 4);
                int store = Integer.parseInt(f[0]);
                if (!stores.containsKey(store)) stores.put(store, new StoreInfo());
                stores.get(store).goods.add(new ExchangeInfo(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]));
            }
        } catch (IOException e) {
            throw new IllegalStateException("exchange_dict.csv unreadable", e);
        }
    }

    /**
     * Null for a store index that had no rows.
     */
    public StoreInfo getStoreInfo(int channelIndex) {
        return stores.get(channelIndex);
    }

    public static class StoreInfo {
        private final List<ExchangeInfo> goods = new ArrayList<ExchangeInfo>();

        /**
         * Linear scan returning the first row matching both price and chapter, so a duplicate row
         * later in the file is never used; null when none matches.
         */
        public ExchangeInfo getByRmbAndChapter(int rmb, int chapter) {
            for (ExchangeInfo info : goods) {
                if (info.rmb == rmb && info.chapter == chapter) return info;
            }
            return null;
        }
    }

    public static class ExchangeInfo {
        public final int rmb;
        public final int chapter;
        public final String payName;

        ExchangeInfo(int rmb, int chapter, String payName) {
            this.rmb = rmb;
            this.chapter = chapter;
            this.payName = payName;
        }
    }
}
