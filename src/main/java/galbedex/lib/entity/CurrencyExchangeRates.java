/*
 * The rate of each currency code against one base currency.
 */
package galbedex.lib.entity;

import java.util.Map;

/**
 * Exchange rates against one base currency.
 */
public class CurrencyExchangeRates {
    /**
     * Keyed by currency code; the map is null when absent.
     */
    private Map<String, Double> conversionRates;

    public Map<String, Double> getConversionRates() {
        return conversionRates;
    }

    public void setConversionRates(Map<String, Double> conversionRates) {
        this.conversionRates = conversionRates;
    }
}
