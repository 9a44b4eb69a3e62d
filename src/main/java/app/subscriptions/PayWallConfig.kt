/*
 * Holds a fixed paywall layout as JSON text and hands it out through getPayWallJson. The JSON sets
 * a left-to-right background gradient whose start and stop share one color, and marks the wall as
 * non-promo. It lists six elements ordered by their position field: a close control, a spacer, a
 * product widget, a second spacer, a solid button and a block of rules text. Colors are hex
 * strings, each paired with an alpha of 1.
 */
package app.subscriptions

object PayWallConfig{

    /**
     * The widget (widget_id 1) allows 2 to 3 products and lists two; the second has selected 1 and
     * the first 0, so the second starts selected. Margins are given as top, right, bottom and
     * left, so the widget and the button each get 24 on both sides. The button has height 60,
     * corner radius 16, text size 17, and the same "Continue" text for trial and non-trial. The
     * rules text has size 8 and a null layoutHeight. The escaped newlines count as JSON
     * whitespace. Nothing here parses the text, so a malformed edit fails only where the string is
     * read.
     */
    private var PAYWALL_JSON: String = "{\n" +
            "\"backgroundColor\":{\n" +
            "\"colorStart\":{\n" +
            "\"color\":\"#f3f6f8\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"colorStop\":{\n" +
            "\"color\":\"#f3f6f8\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"type\":\"LEFT_RIGHT\"\n" +
            "},\n" +
            "\"backgroundUrl\":null,\n" +
            "\"isPromo\":false,\n" +
            "\"elements\":[\n" +
            "{\n" +
            "\"position\":1,\n" +
            "\"margin\":{\n" +
            "\"top\":10,\n" +
            "\"right\":0,\n" +
            "\"bottom\":0,\n" +
            "\"left\":10\n" +
            "},\n" +
            "\"type\":\"close\",\n" +
            "\"index\":\"close1\",\n" +
            "\"settings\":{\n" +
            "\"color\":{\n" +
            "\"color\":\"#d6d6d6\",\n" +
            "\"alpha\":1\n" +
            "}\n" +
            "}\n" +
            "},\n" +
            "{\n" +
            "\"position\":2,\n" +
            "\"index\":\"emptyView2\",\n" +
            "\"type\":\"emptyView\"\n" +
            "},\n" +
            "{\n" +
            "\"position\":3,\n" +
            "\"margin\":{\n" +
            "\"top\":0,\n" +
            "\"right\":24,\n" +
            "\"bottom\":0,\n" +
            "\"left\":24\n" +
            "},\n" +
            "\"minProducts\":2,\n" +
            "\"maxProducts\":3,\n" +
            "\"type\":\"widget\",\n" +
            "\"index\":\"widget1\",\n" +
            "\"widget_id\":1,\n" +
            "\"settings\":{\n" +
            "\"products\":[\n" +
            "{\n" +
            "\"id\":\"pro.month.10.3d\",\n" +
            "\"selected\":0,\n" +
            "\"position\":1\n" +
            "},\n" +
            "{\n" +
            "\"id\":\"pro.week.3.3d\",\n" +
            "\"selected\":1,\n" +
            "\"position\":2\n" +
            "}\n" +
            "],\n" +
            "\"labelText\":null,\n" +
            "\"selectedItemBackgroundColor\":{\n" +
            "\"color\":\"#20bc3c\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"selectedItemTextColor\":{\n" +
            "\"color\":\"#FFFFFF\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"labelTextColor\":{\n" +
            "\"color\":\"#FFFFFF\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"labelBackgroundColor\":{\n" +
            "\"color\":\"#287680\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"isPromo\":false\n" +
            "}\n" +
            "},\n" +
            "{\n" +
            "\"position\":4,\n" +
            "\"index\":\"emptyView1\",\n" +
            "\"type\":\"emptyView\"\n" +
            "},\n" +
            "{\n" +
            "\"position\":5,\n" +
            "\"margin\":{\n" +
            "\"top\":0,\n" +
            "\"right\":24,\n" +
            "\"bottom\":0,\n" +
            "\"left\":24\n" +
            "},\n" +
            "\"type\":\"button\",\n" +
            "\"fillType\":\"solid\",\n" +
            "\"index\":\"button1\",\n" +
            "\"settings\":{\n" +
            "\"backgroundColor\":{\n" +
            "\"colorStart\":{\n" +
            "\"color\":\"#23c142\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"colorStop\":{\n" +
            "\"color\":\"#23c142\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"type\":\"LEFT_RIGHT\"\n" +
            "},\n" +
            "\"font\":\"sf_pro_display_regular\",\n" +
            "\"layoutHeight\":60,\n" +
            "\"cornerRadius\":16,\n" +
            "\"textSize\":17,\n" +
            "\"color\":{\n" +
            "\"color\":\"#FFFFFF\",\n" +
            "\"alpha\":1\n" +
            "},\n" +
            "\"textButton\":{\n" +
            "\"trial\":\"Continue\",\n" +
            "\"nonetrial\":\"Continue\"\n" +
            "}\n" +
            "}\n" +
            "},\n" +
            "{\n" +
            "\"position\":6,\n" +
            "\"margin\":{\n" +
            "\"top\":23,\n" +
            "\"right\":0,\n" +
            "\"bottom\":0,\n" +
            "\"left\":0\n" +
            "},\n" +
            "\"type\":\"rules\",\n" +
            "\"index\":\"rules1\",\n" +
            "\"settings\":{\n" +
            "\"text\":\"Recurring Billing. Cancel anytime. Payment will be charged to your iTunes account at confirmation of purchase. Your subscription automatically renews...\",\n" +
            "\"textSize\":8,\n" +
            "\"layoutHeight\":null,\n" +
            "\"font\":\"sf_pro_display_regular\",\n" +
            "\"color\":{\n" +
            "\"color\":\"#adadad\",\n" +
            "\"alpha\":1\n" +
            "}\n" +
            "}\n" +
            "}\n" +
            "]\n" +
            "}"

    /**
     * The field is never reassigned in this object, so every call returns the same text.
     */
    fun getPayWallJson(): String = PAYWALL_JSON
}
