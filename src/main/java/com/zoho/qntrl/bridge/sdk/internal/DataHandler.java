/*
 * Joins the circuit and credential calls into the single handler that DataBroker holds.
 */
package com.zoho.qntrl.bridge.sdk.internal;

import com.zoho.qntrl.bridge.sdk.internal.circuit.CircuitData;
import com.zoho.qntrl.bridge.sdk.internal.credential.CredentialData;

public interface DataHandler extends CircuitData, CredentialData {
}
