// A stand-in for the allinpay plugin helper com.allinpay.appayassistex.APPayAssistEx (not the real SDK): the plain base of AppayAssistExUtil; it never reports a payment.
package com.allinpay.appayassistex;

public class APPayAssistEx {
}
