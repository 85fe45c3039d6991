/*
 * Validates and names locale strings such as 'en-GB', or a space-separated pair such as 'en-US
 * fr-FR'. The static methods go through one lazily created LocaleRegistry, which parses each
 * string into a LocaleEntry and keeps it in a 20-entry LRU cache. Entries answer from the
 * registry's fixed language and country tables, which are filled when the registry is built. One
 * tag becomes a SimpleLocale and two tags become a CompoundLocale.
 */
package com.galsaza.model.alexa;

import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

public class LocaleLookup {
    
    /**
     * True only when every tag has both a listed language code and a listed country code. 'en-GB'
     * passes; 'en' and 'xx-GB' do not.
     */
    public static boolean isSupported( String locale ) {
        LocaleLookup.LocaleRegistry.LocaleEntry localeEntry = LocaleLookup.LocaleRegistry.getInstance().getEntry(locale);
        return localeEntry.isValid();
    }
    
    /**
     * Returns '' for a single tag. Only compound strings give a name, e.g. 'United States/France'
     * for 'en-US fr-FR'.
     */
    public static String getCountryName( String locale ) {
        LocaleLookup.LocaleRegistry.LocaleEntry localeEntry = LocaleLookup.LocaleRegistry.getInstance().getEntry(locale);
        return localeEntry.getCountryName();
    }
    
    public static String getDisplayName(String locale) {
        LocaleLookup.LocaleRegistry.LocaleEntry localeEntry = LocaleLookup.LocaleRegistry.getInstance().getEntry(locale);
        return localeEntry.getDisplayName();
    }
    
    static class LocaleRegistry {
        /**
         * Holds at most 20 parsed entries. An evicted string is parsed again on its next lookup,
         * which yields an equal entry because the tables never change.
         */
        private LruCache<String, LocaleEntry> entryCache = new LruCache<String, LocaleEntry>(20);
        private Map<String, String> languageNames = new HashMap<String, String>(20);
        private Map<String, String> countryNames = new HashMap<String, String>(20);
        
        /**
         * Tags past the second are ignored, so 'en-US fr-FR de-DE' is read as 'en-US fr-FR'.
         */
        private LocaleLookup.LocaleRegistry.LocaleEntry createEntry(String locale) {
            String[] tags = locale.split(" ");
            if (tags.length == 1) {
                return new LocaleLookup.LocaleRegistry.SimpleLocale(tags[0]);
            } else {
                return new LocaleLookup.LocaleRegistry.CompoundLocale(tags[0], tags[1]);
            }
        }
        
        private LocaleLookup.LocaleRegistry.LocaleEntry getEntry(String locale) {
            LocaleLookup.LocaleRegistry.LocaleEntry localeEntry = this.entryCache.get(locale);
            if (localeEntry == null) {
                localeEntry = this.createEntry(locale);
                this.entryCache.put(locale, localeEntry);
            }
            
            return localeEntry;
        }
        
        /**
         * Fills the tables that every entry reads. It runs from the constructor, so the tables are
         * complete before any entry exists.
         */
        private void populateNames() {
            this.languageNames.put("en", "English");
            this.languageNames.put("fr", "Français");
            this.languageNames.put("es", "Español");
            this.languageNames.put("de", "Deutsch");
            this.languageNames.put("it", "Italiano");
            this.languageNames.put("hi", "हिन्दी");
            this.languageNames.put("pt", "Português");
            this.countryNames.put("GB", "United Kingdom");
            this.countryNames.put("FR", "France");
            this.countryNames.put("ES", "Espana");
            this.countryNames.put("DE", "Deutschland");
            this.countryNames.put("IT", "Italia");
            this.countryNames.put("IN", "भारत");
            this.countryNames.put("BR", "Brasil");
            this.countryNames.put("US", "United States");
        }
        
        /**
         * The JVM initializes the holder class on first access, so the registry is built once, on
         * the first call.
         */
        public static LocaleLookup.LocaleRegistry getInstance() {
            return LocaleLookup.LocaleRegistry.InstanceHolder.INSTANCE;
        }
        
        private LocaleRegistry() {
            this.populateNames();
        }
        
        /**
         * Treats the first tag as this SimpleLocale and keeps the second as countryLocale. The
         * entry is valid only when both tags are.
         */
        class CompoundLocale extends LocaleLookup.LocaleRegistry.SimpleLocale {
            private LocaleLookup.LocaleRegistry.SimpleLocale countryLocale;
            
            public CompoundLocale(String languageTag, String countryTag) {
                super(languageTag);
                this.countryLocale = new LocaleLookup.LocaleRegistry.SimpleLocale(countryTag);
            }
            
            @Override
            public boolean isValid() {
                return super.isValid() && this.countryLocale.isValid();
            }
            
            @Override
            public String getDisplayName() {
                // Joins the language names of both tags, so 'en-US fr-FR' gives
                // 'English/Français'. Country names do not appear here.
                return super.lookupLanguage() + "/" + this.countryLocale.lookupLanguage();
            }
            
            @Override
            public String getCountryName() {
                return super.lookupCountry() + "/" + this.countryLocale.lookupCountry();
            }
        }
        
        /**
         * A non-static inner class, so it can read the enclosing registry's name tables.
         */
        class SimpleLocale implements LocaleLookup.LocaleRegistry.LocaleEntry {
            private String rawValue;
            private String separator;
            private String languageCode;
            private String countryCode;
            
            public SimpleLocale( String locale ) {
                this(locale, "-");
            }
            
            /**
             * A tag without '-' leaves both codes null. Neither table has a null key, so such a
             * tag is invalid.
             */
            public boolean isValid() {
                return LocaleRegistry.this.languageNames.containsKey(this.languageCode) && LocaleRegistry.this.countryNames.containsKey(this.countryCode);
            }
            
            /**
             * For 'de-DE' this gives 'Deutsch (Deutschland)'.
             */
            public String getDisplayName() {
                return String.format("%s (%s)", this.lookupLanguage(), this.lookupCountry());
            }
            
            protected String lookupCountry() {
                return LocaleRegistry.this.countryNames.get(this.countryCode);
            }
            
            protected String lookupLanguage() {
                return LocaleRegistry.this.languageNames.get(this.languageCode);
            }
            
            public String getCountryName() {
                return "";
            }
            
            /**
             * sep is a regular expression for split, and '-' matches literally. Only the first two
             * parts are used, so 'en-US-x' reads as en and US.
             */
            public SimpleLocale( String locale, String sep ) {
                this.rawValue = locale;
                this.separator = sep;
                String[] values = locale.split(sep);
                if (values.length > 1) {
                    this.languageCode = values[0];
                    this.countryCode = values[1];
                }
                
            }
        }
        
        interface LocaleEntry {
            boolean isValid();
            
            String getDisplayName();
            
            String getCountryName();
        }
        
        static class InstanceHolder {
            static LocaleLookup.LocaleRegistry INSTANCE = new LocaleLookup.LocaleRegistry();
            
            InstanceHolder() {
            }
        }
    }
}
