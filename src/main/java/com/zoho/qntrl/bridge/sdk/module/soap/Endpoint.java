package com.zoho.qntrl.bridge.sdk.module.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 
 * <p>This class contains the configuration of a SOAP Endpoint, bound from XML attributes.</p>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public final class Endpoint
{
    /**
     * Field access lets JAXB bind these private fields directly from XML attributes, without going
     * through the setters.
     */
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "implementation")
    private String implementation;

    /**
     * The XML attribute is named "url-pattern", which differs from the Java field name, so the
     * mapping is spelled out.
     */
    @XmlAttribute(name = "url-pattern")
    private String urlPattern;

    /**
     * JAXB needs this no-argument constructor to create an instance before it fills the fields.
     */
    public Endpoint() {}

    public Endpoint(String name, String implementation, String urlPattern)
    {
        this.name = name;
        this.implementation = implementation;
        this.urlPattern = urlPattern;
    }
    /*
     * This method is used to get the name of the endpoint.
     *
     * @return  The name of the endpoint.
     */
    public String getName()
    {
        return name;
    }
    /*
     * This method sets the name of the endpoint.
     *
     * @param   name	The name of the endpoint.
     */
    public void setName(String name)
    {
        this.name = name;
    }
    /*
     * This method is used to get the name of the class that implements the endpoint.
     *
     * @return  The name of the class that implements the endpoint.
     */
    public String getImplementation()
    {
        return implementation;
    }
    /*
     * This method is used to set the name of the class that implements the endpoint. 
     *
     * @param   implementation  The name of the class that implements the endpoint.
     */
    public void setImplementation(String implementation)
    {
        this.implementation = implementation;
    }
    /*
     * This method is used to get the URL pattern of the endpoint. 
     *
     * @return  The URL pattern of the endpoint.
     */
    public String getUrlPattern()
    {
        return urlPattern;
    }
    /*
     * This method is used to set the URL pattern of the endpoint. 
     *
     * @param   urlPattern  The URL pattern of the endpoint.
     */
    public void setUrlPattern(String urlPattern)
    {
        this.urlPattern = urlPattern;
    }
    /*
     * This method returns true if the given endpoint has the same name, implementation or URL pattern as this one.
     */
    public boolean matching(Endpoint endpoint)
    {
        if(endpoint == null)
        {
            return false;
        }

        // This is true when any one of the three fields matches, not all of them. The given
        // endpoint's fields must be non-null, since equals is called on them, while this
        // endpoint's fields may be null.
        return endpoint.name.equals(name)
                || endpoint.implementation.equals(implementation)
                || endpoint.urlPattern.equals(urlPattern);
    }
    /*
     * This method returns the name, implementation and URL pattern of the endpoint as a String.
     */
    @Override
    public String toString()
    {
        // For example, this gives "[name=a, implementation=b, url-pattern=c]", and null fields
        // print as "null".
        return "["
                + "name=" + name
                + ", implementation=" + implementation
                + ", url-pattern=" + urlPattern
                + "]";
    }
}
