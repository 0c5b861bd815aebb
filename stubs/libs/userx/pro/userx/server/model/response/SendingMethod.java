// Stands in for the UserX session-recording SDK's upload setting (pro.userx, not on a public
// registry): sessions go over any network, or over Wi-Fi only.
package pro.userx.server.model.response;

public enum SendingMethod { ANY, WIFI }
