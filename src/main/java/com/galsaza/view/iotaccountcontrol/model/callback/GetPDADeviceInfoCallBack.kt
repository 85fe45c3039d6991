/*
 * Gson-mapped model of a device discovery response: a list of endpoints, each with a cookie of
 * extra strings, display categories and a list of capabilities. Each capability nests properties
 * with supported names and capability resources with localized friendly names. Every field is
 * nullable or defaulted, so callers must null-check each level before reading nested values.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

import com.google.gson.annotations.SerializedName

class GetPDADeviceInfoCallBack {

    var endpoints: List<EndpointsBean>? = null

    class EndpointsBean {
        var cookie: CookieBean? = null
        var description: String? = null
        var endpointId: String? = null
        var endpointTypeId: String? = null
        var friendlyName: String? = null
        var manufacturerName: String? = null
        var displayCategories: List<String>? = null
        var capabilities: List<CapabilitiesBean>? = null

        class CookieBean {
            var countryCode: String? = null
            var extraDetail1: String? = null
            var extraDetail2: String? = null
            var extraDetail3: String? = null
            var extraDetail4: String? = null
        }

        class CapabilitiesBean {
            var capabilityResources: CapabilityResuources? = null
            var instance: String? = null
            /**
             * The JSON key is interface, a reserved Kotlin word, so it is mapped onto interfaceX.
             */
            @SerializedName("interface")
            var interfaceX: String? = null
            var properties: PropertiesBean? = null
            /**
             * Stays false when the JSON omits this key.
             */
            var supportsDeactivation = false
            var type: String? = null
            var version: String? = null

            class PropertiesBean {
                /**
                 * These three flags stay false when the JSON leaves them out.
                 */
                var nonControllable = false
                var proactivelyReported = false
                var retrievable = false
                var supported: List<SupportedBean>? = null

                class SupportedBean {
                    var name: String? = null
                }
            }

            class CapabilityResuources {
                var friendlyNames: List<FriendlyName>? = null

                class FriendlyName {
                    @SerializedName("@type")
                    var type: String? = null
                    var value: Value? = null

                    class Value {
                        var locale: String? = null
                        var text: String? = null
                    }
                }
            }
        }
    }
}
