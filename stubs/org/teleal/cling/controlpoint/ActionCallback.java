/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.controlpoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Sends one SOAP action to the service's control URL and reports the answer. */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    /** Called when the action succeeded. */
    public void success(ActionInvocation invocation) {
    }

    /** Called when the action failed. */
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

    @Override
    public void run() {
        Service service = actionInvocation.getAction().getService();
        String name = actionInvocation.getAction().getName();
        String type = service.getServiceType();
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                + "<u:" + name + " xmlns:u=\"" + type + "\">");
        for (Map.Entry<String, ActionArgumentValue> arg : ((ActionInvocation<?>) actionInvocation).getInputMap().entrySet()) {
            body.append('<').append(arg.getKey()).append('>').append(escape(arg.getValue().toString()))
                    .append("</").append(arg.getKey()).append('>');
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        UpnpResponse response = null;
        try {
            HttpURLConnection c = (HttpURLConnection) service.getControlURL().openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            c.setRequestProperty("SOAPACTION", "\"" + type + "#" + name + "\"");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            response = new UpnpResponse(code, c.getResponseMessage());
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            byte[] answer = in == null ? new byte[0] : in.readAllBytes();
            c.disconnect();
            if (code >= 300) {
                actionInvocation.setFailure(new org.teleal.cling.model.action.ActionException(code, "Action " + name + " failed: " + response.getResponseDetails()));
                failure(actionInvocation, response, response.getResponseDetails());
                return;
            }
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(answer));
            NodeList bodies = doc.getElementsByTagNameNS("*", "Body");
            Node result = bodies.getLength() == 0 ? null : firstElement(bodies.item(0));
            if (result != null) {
                NodeList args = result.getChildNodes();
                for (int i = 0; i < args.getLength(); i++) {
                    if (args.item(i) instanceof Element) {
                        Element a = (Element) args.item(i);
                        actionInvocation.setOutput(a.getLocalName() != null ? a.getLocalName() : a.getTagName(), a.getTextContent());
                    }
                }
            }
        } catch (Exception e) {
            actionInvocation.setFailure(e);
            failure(actionInvocation, response, "Action " + name + " failed: " + e);
            return;
        }
        success(actionInvocation);
    }

    private static Node firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return n;
        }
        return null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
