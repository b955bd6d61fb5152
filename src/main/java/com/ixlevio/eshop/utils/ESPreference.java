/*
 * Keeps the app's small persisted settings in the private SharedPreferences file "eshop": a login
 * token, the user, colour and size lists as Gson JSON, bank and Alipay account strings, and the
 * shopping cart. The cart is a list of shops, each holding goods lines; it is stored as one JSON
 * string under the shop_cart key and mirrored in a static in-memory list. getShopCarts fills that
 * list on first read, and the add and remove methods change it in place and then write the whole
 * list back through saveShopCart; emptyShopCart clears both. Several cart methods read the static
 * list directly, so they see the stored cart only after getShopCarts or addShopCart has loaded it.
 * An instance must be built first, because its constructor sets the static preferences handle that
 * the reads and writes go through.
 */
package com.ixlevio.eshop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.bean.COLOR;
import com.ixlevio.eshop.bean.SHOP_CART;
import com.ixlevio.eshop.bean.SHOP_GOODS;
import com.ixlevio.eshop.bean.SIZE;
import com.ixlevio.eshop.bean.USER;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ESPreference {
    private Context mContext;
    public static ESPreference preference;
    /**
     * Static so the static getShopCarts can read it; every constructor call reassigns it,
     * including direct calls that bypass getInstance.
     */
    public static SharedPreferences mPref;

    /**
     * Preference key for the cart JSON; in expressions this name means the key, while in type
     * positions SHOP_CART still names the cart bean.
     */
    public final static String SHOP_CART="shop_cart";
    /**
     * Lazy and unsynchronized: the context from the first call is kept for the process, and
     * contexts passed later are ignored.
     */
    public static ESPreference getInstance(Context context) {
        if (preference == null) {
            preference = new ESPreference(context);
        }
        return preference;
    }

    public ESPreference(Context context) {
        this.mContext = context;
        mPref = mContext.getSharedPreferences("eshop",
                Context.MODE_PRIVATE);
    }

    public void setToken(String token) {
        // commit writes synchronously; its success result is discarded here and in the other
        // setters.
        mPref.edit().putString("token", token).commit();
    }

    public String getToken() {
        return mPref.getString("token", "");
    }

    public void setUser(USER user) {
        // Storing null removes the key, so getUser then finds only the empty default.
        if (user == null) {
            mPref.edit().putString("user", null).commit();
        } else {
            Gson gson = new Gson();
            String userJson = gson.toJson(user);
            mPref.edit().putString("user", userJson).commit();
        }
    }

    public USER getUser() {
        Gson gson = new Gson();
        // Gson returns null for the empty default, so a user that was never saved reads as null.
        String userStr = mPref.getString("user", "");
        return gson.fromJson(userStr, USER.class);
    }

    public void setColors(COLOR[] colors) {
        if (colors == null) {
            mPref.edit().putString("colors", null).commit();
        } else {
            Gson gson = new Gson();
            String colorJson = gson.toJson(colors);
            mPref.edit().putString("colors", colorJson).commit();
        }
    }

    /**
     * As with getUser, a missing key yields null rather than an empty array; getSizes behaves the
     * same way.
     */
    public COLOR[] getColors() {
        Gson gson = new Gson();
        String colorStr = mPref.getString("colors", "");
        return gson.fromJson(colorStr, COLOR[].class);
    }

    public void setSizes(SIZE[] sizes) {
        if (sizes == null) {
            mPref.edit().putString("sizes", null).commit();
        } else {
            Gson gson = new Gson();
            String sizeJson = gson.toJson(sizes);
            mPref.edit().putString("sizes", sizeJson).commit();
        }
    }

    public SIZE[] getSizes() {
        Gson gson = new Gson();
        String sizeStr = mPref.getString("sizes", "");
        return gson.fromJson(sizeStr, SIZE[].class);
    }

    /**
     * Serializes the entire list and overwrites the previous cart JSON; the context argument is
     * not used.
     */
    public void saveShopCart(Context context, List<SHOP_CART> shop_carts) {
        SharedPreferences.Editor editor = mPref.edit();
        Gson gson = new Gson();
        String shopCartJson = gson.toJson(shop_carts);
        editor.putString(SHOP_CART, shopCartJson);
        editor.commit();
    }

    //获取购物车的数量
    public int getShopCartQuantity(Context context) {
        // Sums quantities over every line of every shop, e.g. one shop with lines of 2 and 3 plus
        // another with 1 gives 6; a missing cart gives 0.
        int total = 0;
        if(getShopCarts(context)==null)
        {
            total=0;
        }else {

            //获取所有店铺的商品
            for (int i = 0; i < getShopCarts(context).size(); i++) {
                //单独某家店铺所有产品
                SHOP_CART shop_cart = getShopCarts(context).get(i);
                //遍历该店铺产品求总数
                for (int j = 0; j < shop_cart.getGoodses().size(); j++) {
                    SHOP_GOODS goods = shop_cart.getGoodses().get(j);
                    total += goods.getQuantity();
                }
            }
        }
        return total;
    }

    //获取购物车的总金额
    public double getShopCartMoney(Context context) {
        // Uses list price only, with no wholesale pricing, as a double: a line of 2 at 9.5 adds
        // 19.0.
        double total = 0;
        if(getShopCarts(context)!=null) {
            //获取所有店铺的商品
            for (int i = 0; i < getShopCarts(context).size(); i++) {
                //单独某家店铺所有产品
                SHOP_CART shop_cart = getShopCarts(context).get(i);
                //遍历该店铺产品求总金额
                for (int j = 0; j < shop_cart.getGoodses().size(); j++) {
                    SHOP_GOODS goods = shop_cart.getGoodses().get(j);
                    total += goods.getQuantity()*goods.getPrice();
                }
            }
        }
        return total;
    }
    //将商品添加到购物车
    public boolean addShopCart(Context context, SHOP_GOODS product,int stock) {

        // A new list is put in the cache too, so the total, removals and listing see it.
        List<SHOP_CART> shopCarts = getShopCarts(context);
        //先将店铺和产品添加到购物车
        if (shopCarts == null) {
            shopCarts = ESPreference.shopCarts = new ArrayList<SHOP_CART>();
        }
        //循环所有店铺
        for (int i = 0; i < shopCarts.size(); i++) {
            //判断添加到购物车中的产品是否属于该店铺
            SHOP_CART shop_cart = shopCarts.get(i);
            // Shops are matched by id against the product's shop id; the first matching shop
            // decides the outcome.
            if (shop_cart.getId().equals(product.getShop_id())) {
                //循环该店铺的产品，
                for (int j = 0; j < shop_cart.getGoodses().size(); j++) {
                    //是否是颜色和尺码完全相同的
                    boolean size = product.getSpec_size().equals(shop_cart.getGoodses().get(j).getSpec_size());
                    boolean color = product.getSpec_color().equals(shop_cart.getGoodses().get(j).getSpec_color());
                    boolean id = product.getGoods_id().equals(shop_cart.getGoodses().get(j).getGoods_id());
                    SHOP_GOODS shop_goods = shop_cart.getGoodses().get(j);
                    // A line counts as the same item only when goods id, size spec and colour spec
                    // are all equal; otherwise the product becomes a new line.
                    if (size && id && color) {
                        //如果是完全相同的，就数量增加（判断不能大于库存）
                        if(shop_goods.getQuantity()+product.getQuantity()>stock)
                        {
                            //如果库存不足
                            return false;
                        }else {
                            shop_goods.addQuantity(product.getQuantity());
                            //回写文件
                            saveShopCart(context, shopCarts);
                            return true;
                        }
                    }
                }
                //如果没找到相同的就添加到该店铺里
                shop_cart.addGoods(product);
                //回写文件
                saveShopCart(context, shopCarts);
                return true;
            }
        }
        // No shop in the cart matched, so a new shop entry is built from the product's shop fields
        // and appended.
        SHOP_CART newShop = new SHOP_CART();
        newShop.addGoods(product);
        newShop.setId(product.getShop_id());
        newShop.setShop_name(product.getShop_name());
        newShop.setShop_avatar(product.getShop_avatar());
        shopCarts.add(newShop);
        //回写
        saveShopCart(context, shopCarts);
        return true;
    }

    /**
     * 通过id查找店铺
     * */
    public SHOP_CART findShopCartById(Context context,String shopId) {
        // Reads the static list directly and returns the first shop with the given id, or null
        // when none matches.
        SHOP_CART shop_cart = null;
        for(int i=0;i<shopCarts.size();i++)
        {
            if(shopCarts.get(i).getId().equals(shopId))
            {
                shop_cart=shopCarts.get(i);
                break;
            }
        }
        return shop_cart;
    }

    public  void removeShopCart(Context context,SHOP_CART shop_cart) {
        // Removes the given shop object from the list and saves; it does nothing while the list is
        // unloaded.
        if(shopCarts!=null)
        {
            shopCarts.remove(shop_cart);
            saveShopCart(context,shopCarts);
        }
    }

    /**
     * 通过店铺和产品找到产品的下标
     */
    public int getGoodsIndex(SHOP_CART shop_cart,SHOP_GOODS product)
    {
        // Returns the position of the first line with the same goods id, size and colour; when
        // nothing matches it returns 0, which looks the same as a match on the first line.
        int index=0;
        for(int i=0;i<shop_cart.getGoodses().size();i++)
        {
            //是否是颜色和尺码完全相同的
            boolean size= product.getSpec_size().equals(shop_cart.getGoodses().get(i).getSpec_size());
            boolean color= product.getSpec_color().equals(shop_cart.getGoodses().get(i).getSpec_color());;
            boolean id = product.getGoods_id().equals(shop_cart.getGoodses().get(i).getGoods_id());
            if(size&&id&&color){
                index=i;
                break;
            }
        }
        return index;
    }

    /**
     * 通过店铺id查找店铺的下标
     */
    public int getShopCartIndex(Context context,String shopId)
    {
        // Without a break, this returns the last shop with the id; 0 when there is none.
        int index=0;
        for(int i=0;i<shopCarts.size();i++)
        {
            SHOP_CART shop_cart= shopCarts.get(i);
            if(shop_cart.getId().equals(shopId)){
                index=i;
            }
        }
        return index;
    }


    /**
     * 删除购物车中的产品
     */
    public void removeShopCartGoods(Context context,SHOP_GOODS product)
    {
        //先查找店铺
        SHOP_CART shop_cart=findShopCartById(context,product.getShop_id());
        //查找到产品的下表
        int index=getGoodsIndex(shop_cart,product);
        //从店铺里面删除这个产品
        shop_cart.getGoodses().remove(index);
        // A shop left with no lines is dropped, so the stored cart never keeps an empty shop from
        // this path.
        if(shop_cart.getGoodses().size()==0)
        {
            int shopIndex=getShopCartIndex(context,shop_cart.getId());
            shopCarts.remove(shopIndex);
        }
        //回写
        saveShopCart(context,shopCarts);
    }

    //计算总金额  判断是否批发
    public float getTotalMoney(boolean wholesale) {
        // Totals in float over the static list only, returning 0 when it is unloaded.
        float total =0;
        if(shopCarts!=null) {
            //获取所有店铺的商品
            for (int i = 0; i < shopCarts.size(); i++) {
                //单独某家店铺所有产品
                SHOP_CART shop_cart = shopCarts.get(i);
                //遍历该店铺产品求总金额
                for (int j = 0; j < shop_cart.getGoodses().size(); j++) {
                    SHOP_GOODS goods = shop_cart.getGoodses().get(j);
                    if (wholesale) {
                        // Wholesale price applies per line only when the line allows it and meets
                        // the minimum: min 10, quantity 12, wholesale price 8 gives 96 instead of
                        // 120 at price 10.
                        if(goods.getWholesale_min_buy()<=goods.getQuantity()&&goods.getCan_wholesale()==1) {
                            total += goods.getQuantity() * goods.getWholesale_price();
                        }else{
                            total+=goods.getQuantity()*goods.getPrice();
                        }
                    } else {
                        total += goods.getQuantity() * goods.getPrice();
                    }
                }
            }
        }
        return total;
    }
    /**
     * 清空购物车
     */
    public  void emptyShopCart() {
        // Writing null removes the key, and clearing the static list keeps a later getShopCarts
        // from returning the old cart.
        mPref.edit().putString(SHOP_CART, null).commit();
        shopCarts=null;
    }

    public void removeShopCartByIndex(Context context,int position) {
        if(shopCarts!=null)
        {
            // Removes by position in the shop list; an out-of-range position throws from
            // List.remove.
            shopCarts.remove(position);
            saveShopCart(context,shopCarts);
        }
    }
    /**
     * Static cache of the stored cart, shared across instances; it stays null until getShopCarts
     * reads a non-empty value or addShopCart starts a cart, and is cleared only by emptyShopCart.
     */
    public static List<SHOP_CART> shopCarts=null;
    /**
     * 获取购物车中的物品
     */
    public static List<SHOP_CART> getShopCarts(Context context) {
        // Once set, the static list is returned without rereading preferences, so callers share
        // and mutate the same list.
        if(shopCarts!=null)
        {
            return shopCarts;
        }else {
            List<SHOP_CART> products = null;
            if (mPref.contains(SHOP_CART)) {
                String shopCartJson = mPref.getString(SHOP_CART, null);
                // An empty stored string returns null without setting the cache, so the next call
                // checks preferences again.
                if (TextUtils.isEmpty(shopCartJson)) {
                    return products;
                }
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds SHOP_CART objects
                // rather than untyped maps.
                Type type = new TypeToken<List<SHOP_CART>>() {
                }.getType();
                products = gson.fromJson(shopCartJson, type);
                shopCarts= products;
            }
            return products;
        }
    }
    /**
     * Flattens every shop's lines into one new list, in shop order, from the cached cart; an empty
     * cache gives an empty list.
     */
    public List<SHOP_GOODS> getGoodes(Context context)
    {
        //先获取所有商品
        List<SHOP_GOODS> goodses = new ArrayList<SHOP_GOODS>();
        //获取所有店铺的商品
        for (int i = 0; shopCarts != null && i < shopCarts.size(); i++) {
            //单独某家店铺所有产品
            goodses.addAll(shopCarts.get(i).getGoodses());
        }
        return goodses;
    }

    public void setBankName(String bankName) {
        mPref.edit().putString("bank_name", bankName).commit();
    }

    public String getBankName() {
        return mPref.getString("bank_name", "");
    }

    public void setBankAcount(String bankAcount) {
        mPref.edit().putString("bank_acount", bankAcount).commit();
    }

    public String getBankAcount() {
        return mPref.getString("bank_acount", "");
    }

    public void setBankAcountName(String bankAcountName) {
        mPref.edit().putString("bank_acount_name", bankAcountName).commit();
    }

    public String getBankAcountName() {
        return mPref.getString("bank_acount_name", "");
    }

    public void setBranchBankName(String branchBankName) {
        mPref.edit().putString("branch_bank_name", branchBankName).commit();
    }

    /**
     * Reads the key written by setBranchBankName; like the other account getters, it returns an
     * empty string when nothing is stored.
     */
    public String getBranckBankName() {
        return mPref.getString("branch_bank_name", "");
    }
    public void setAlipayAcount(String alipayAcount) {
        mPref.edit().putString("alipay_acount", alipayAcount).commit();
    }

    public String getAlipayAcount() {
        return mPref.getString("alipay_acount", "");
    }


}
