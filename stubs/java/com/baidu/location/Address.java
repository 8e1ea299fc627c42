// Stand-in for the Baidu location SDK (not available here): the address text of a fix.
package com.baidu.location;

public class Address {

    public final String address;

    public Address(String address) {
        this.address = address;
    }
}
