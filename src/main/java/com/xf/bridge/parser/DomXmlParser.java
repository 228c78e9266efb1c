/*
 * Loads an XML file from the app's assets and turns parts of it into maps and element lists. The
 * constructor parses the file once and keeps the root element. The public parse methods then
 * search beneath that root by tag name: the "common" block becomes tag-to-text pairs, "module"
 * elements become nested maps, and "item" elements under "payments" are returned as elements.
 */
package com.xf.bridge.parser;

import android.support.v4.util.ArrayMap;
import android.util.Base64;
import android.util.Log;

import com.xf.bridge.tool.ActivityTool;
import com.xf.bridge.tool.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DomXmlParser {
    private String filePath = "";
    private Element rootElement = null;

    public DomXmlParser(String filePath)
    {
        this.filePath = filePath;
        // If both parse attempts fail, rootElement is null. The lookup helpers then log and return
        // null, and the public parse methods throw NullPointerException.
        this.rootElement = this.getXmlRootElement();
    }

    private Element getXmlRootElement()
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Element rootElement = null;
        // First attempt reads the asset as plain XML; try-with-resources closes the stream.
        try (InputStream is = ActivityTool.getAssetManager().open(this.filePath)) {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document dom = builder.parse(is);
            rootElement = dom.getDocumentElement();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        //明文解析失败时按Base64编码的内容再解析一次
        if(rootElement == null)
        {
            // The asset is opened again because the first stream was consumed and closed.
            try (InputStream is = ActivityTool.getAssetManager().open(this.filePath)) {
                DocumentBuilder builder = factory.newDocumentBuilder();
                // The whole file is Base64-decoded and turned into text with the platform default
                // charset, then parsed as XML.
                String dom_str = new String(Base64.decode(Utils.InputStreamToByte(is), Base64.DEFAULT));
                Document dom = builder.parse(new ByteArrayInputStream(dom_str.getBytes()));
                rootElement = dom.getDocumentElement();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }
        return rootElement;
    }

    /**
     * getChildNodes and getElementsByTagName also return text, comment and other nodes, so only
     * element nodes are kept; order is preserved.
     */
    private ArrayList filterElementNodeFromNodeList(NodeList nodes)
    {
        //接收符合要求的节点
        ArrayList elementNodes = new ArrayList();
        int length = nodes.getLength();
        for(int i = 0; i < length; i++)
        {
            Node tmp = nodes.item(i);
            if(tmp.getNodeType() == Node.ELEMENT_NODE)
            {
                elementNodes.add(tmp);
            }
        }
        return elementNodes;
    }

    //获取某一节点下的所有符合要求的子节点
    private ArrayList getChildElementNodes(Element parent_node, String child_tag_name)
    {
        if(parent_node == null)
        {
            Log.d("BridgeEntry", "...element is null...");
            return null;
        }
        // getElementsByTagName matches at any depth below the parent, not only direct children.
        return this.filterElementNodeFromNodeList(parent_node.getElementsByTagName(child_tag_name));
    }

    //获取根节点下的所有子节点
    private ArrayList getElementNodesFromRoot(String child_tag_name)
    {
        return this.getChildElementNodes(this.rootElement, child_tag_name);
    }

    //获取Element节点的子节点的键值对
    private ArrayMap getElementChildNodesKV(Element root)
    {
        // Only direct child elements are read; a duplicate tag overwrites the earlier value, and a
        // nested child's value is all of its descendant text joined.
        ArrayList elementNodes = this.filterElementNodeFromNodeList(root.getChildNodes());
        ArrayMap kv = new ArrayMap();
        for(Object obj : elementNodes)
        {
            Element element = (Element)obj;
            String key = element.getTagName();
            String value =element.getTextContent();
            kv.put(key, value);
        }
        return kv;
    }

    //递归解析出所有节点
    private ArrayMap NodeRecursion(ArrayList original_elements)
    {
        // Builds a map per level: leaf elements map to their text, and elements with child
        // elements map to a nested map built the same way.
        ArrayMap current_map = new ArrayMap();
        for(Object obj : original_elements)
        {
            Element element = (Element)obj;
            String key = "";
            // A name attribute overrides the tag as key, so <module name="a"> and <module
            // name="b"> become separate entries. Without names, sibling tags share the key and the
            // last one wins.
            if(element.hasAttribute("name"))
            {
                key = element.getAttribute("name");
            }
            else
            {
                key = element.getTagName();
            }
            // An element with no child nodes at all, such as <x/>, is skipped and gets no key.
            if(element.hasChildNodes())
            {
                ArrayList childs = this.filterElementNodeFromNodeList(element.getChildNodes());
                // Whitespace between tags counts as child nodes, so an element is a leaf only when
                // none of its children are elements.
                if(childs.size() == 0)
                {
                    current_map.put(key, element.getTextContent());
                }
                else
                {
                    ArrayMap child_map = this.NodeRecursion(childs);
                    current_map.put(key, child_map);
                }
            }
        }
        return current_map;
    }

    private ArrayMap nodeRecursionByNodeName(String tagName)
    {
        ArrayList elements = this.getElementNodesFromRoot(tagName);
        return this.NodeRecursion(elements);
    }

    //获取符合要求的节点
    private ArrayList<Element> sameTagNameChildListInElement(String parentTag, String childTag)
    {
        ArrayList<Element> parentList = this.getElementNodesFromRoot(parentTag);
        // Only the first matching parent is used; get(0) throws IndexOutOfBoundsException when
        // there is none.
        Element parent = parentList.get(0);
        return this.getChildElementNodes(parent, childTag);
    }

    public ArrayMap parseCommons()
    {
        ArrayList<Element> commonList = this.getElementNodesFromRoot("common");
        // Same rule: the first "common" element is used, and its absence throws.
        return this.getElementChildNodesKV(commonList.get(0));
    }

    public ArrayMap parseModules()
    {
        // Because the search is at any depth, a "module" element nested inside another "module"
        // also appears at the top level of the result.
        return this.nodeRecursionByNodeName("module");
    }

    public ArrayList<Element> parsePayments()
    {
        // Returns every "item" below the first "payments" element, at any depth, in document
        // order.
        return this.sameTagNameChildListInElement("payments", "item");
    }
}
