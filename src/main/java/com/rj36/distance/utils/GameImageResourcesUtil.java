/*
 * Maps game object kinds and states to Android drawable resources, and builds the frame lists used
 * to animate them. Two lookups turn a role type's enum name into one still image: one returns the
 * resource id, the other the loaded BitmapDrawable, and both share a fallback image. Three list
 * builders, for roles, obstacles and buffs, choose a set of images from a type and state pair and
 * pass each image to forAdd. forAdd repeats the image renderSpeed times, so each image's share of
 * the list sets how long it lasts when the list is stepped through one entry at a time. Every
 * method is static and the class holds no fields, so calls share no state and can come in any
 * order.
 */
package com.rj36.distance.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.rj36.distance.R;
import com.rj36.distance.object.item.Buff;
import com.rj36.distance.object.obstacle.Obstacle;
import com.rj36.distance.object.role.Role;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏图片资源获取
 */
public class GameImageResourcesUtil {

    /**
     * 获取角色状态图的图片资源Id
     *
     * @param typeEnum  角色类型
     */
    public static Integer getRoleStateImageId(String typeEnum){
        // The argument is compared with each RoleTypeEnum constant's name(), so it must be the
        // exact, case-sensitive constant name. A null argument throws NullPointerException here,
        // because equals is called on the argument itself, not on the constant name.
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT.name())){
            // Each branch returns a compile-time resource constant from R, boxed to Integer.
            // Nothing is loaded, which is why this lookup needs no Context, unlike
            // getRoleStateImage below.
            return R.drawable.role_female_cat_image;
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG.name())){
            return R.drawable.role_female_dog_image;
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK.name())){
            return R.drawable.role_female_hawk_image;
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION.name())){
            return R.drawable.role_female_lion_image;
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO.name())){
            return R.drawable.role_female_hippo_image;
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED.name())){
            return R.drawable.role_female_red_image;
        }
        // Any string that matches none of the six names above ends up here. That includes the
        // FEMALE_BASE name, a lower-case name and a misspelt one, so the method never returns null
        // and always falls back to the base image id.
        return R.drawable.role_female_base_image;
    }

    /**
     * 获取角色状态图的图片资源
     *
     * @param typeEnum  角色类型
     */
    public static BitmapDrawable getRoleStateImage(Context context, String typeEnum){
        // Uses the same name-to-image mapping as getRoleStateImageId, but each branch loads the
        // drawable through the Context's Resources and casts it. The cast throws
        // ClassCastException if a resource is not a bitmap drawable, so every image listed here
        // must be a plain bitmap resource.
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT.name())){
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_image);
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG.name())){
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_image);
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK.name())){
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_image);
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION.name())){
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_image);
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO.name())){
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_image);
        }else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED.name())){
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_image);
        }
        // The fallback matches the id lookup's fallback. The two methods return matching images
        // only while both chains list the same six types, so a new role type has to be added to
        // both.
        return (BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_image);
    }

    /**
     * 获取角色状态图片资源列表
     *
     * @param typeEnum  角色类型
     * @param stateEnum 角色状态
     */
    public static List<BitmapDrawable> getRoleStateImageResourcesList(Context context, Role.RoleTypeEnum typeEnum, Role.RoleStateEnum stateEnum){
        // A new list is built on each call and handed to the caller. Branches only append to it,
        // so a type and state pair with no branch returns an empty list rather than null.
        List<BitmapDrawable> drawableList = new ArrayList<>();
        // renderSpeed is the number of copies forAdd makes of each image. Every animated branch
        // sets its own value before using it, so this initial 4 is read by no branch; the DIE
        // branches add their one image directly and ignore it.
        int renderSpeed = 4;
        // 初始
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_BASE) && stateEnum.equals(Role.RoleStateEnum.DEF)){
            // Idle loop for the base role: 5 images times 4 copies gives 20 entries. Indices 0 to
            // 3 hold def_1, 4 to 7 hold def_2, and so on up to 16 to 19 for def_5.
            renderSpeed = 4;
            // The order of the forAdd calls is the playback order, since each call appends to the
            // end of the list; reordering these lines reorders the animation.
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_def_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_def_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_def_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_def_5),renderSpeed);
        }
        // 跳跃
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_BASE) && stateEnum.equals(Role.RoleStateEnum.JUMP)){
            // Jump, rise and fall all use the same five fly images at 2 copies each, 10 entries.
            // The three states look the same and differ only in which state the caller asks for.
            renderSpeed = 2;
            // With 2 copies per image, index 9 holds fly_5 and index 0 holds fly_1. The list has
            // half the per-image hold of the idle loop.
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_5),renderSpeed);
        }
        // 上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_BASE) && stateEnum.equals(Role.RoleStateEnum.UP)){
            // Rising builds exactly the same 10-entry list as the jump branch above.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_5),renderSpeed);
        }
        // 转为上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_BASE) && stateEnum.equals(Role.RoleStateEnum.TO_UP)){
            // The change into rising uses its own four toup images at 2 copies each, 4 × 2 = 8
            // entries. Indices 0–1 hold toup_1 and 6–7 hold toup_4.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_toup_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_toup_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_toup_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_toup_4),renderSpeed);
        }
        // 下降
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_BASE) && stateEnum.equals(Role.RoleStateEnum.DOWN)){
            // Falling also reuses the fly images, giving 10 entries, the same as jump and rise.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_fly_5),renderSpeed);
        }
        // 转为初始
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_BASE) && stateEnum.equals(Role.RoleStateEnum.TO_DEF)){
            // The return to idle has the most images, seven, at one copy each, giving 7 entries;
            // index i holds todef_(i+1). Each image is held for the shortest time of any role
            // state.
            renderSpeed = 1;
            // Because renderSpeed is 1 here, each forAdd call adds a single entry, the same as a
            // direct add.
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_todef_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_todef_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_todef_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_todef_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_todef_5),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_todef_6),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_todef_7),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_BASE) && stateEnum.equals(Role.RoleStateEnum.DIE)){
            // Death is one still entry added directly, without forAdd, so the list has size 1
            // whatever renderSpeed holds.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_base_die));
        }

        // 初始
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT) && stateEnum.equals(Role.RoleStateEnum.DEF)){
            // Cat idle uses the same 5 × 4 = 20 layout as the base role, taken from the cat
            // images.
            renderSpeed = 4;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_def_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_def_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_def_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_def_5),renderSpeed);
        }
        // 跳跃
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT) && stateEnum.equals(Role.RoleStateEnum.JUMP)){
            // Cat jump: five fly images at 2 copies, 10 entries. The same set is reused for rise
            // and fall below.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_5),renderSpeed);
        }
        // 上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT) && stateEnum.equals(Role.RoleStateEnum.UP)){
            // Cat rise repeats the jump branch's 10 entries.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_5),renderSpeed);
        }
        // 转为上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT) && stateEnum.equals(Role.RoleStateEnum.TO_UP)){
            // The cat change into rising has 4 toup images × 2 = 8 entries.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_toup_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_toup_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_toup_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_toup_4),renderSpeed);
        }
        // 下降
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT) && stateEnum.equals(Role.RoleStateEnum.DOWN)){
            // Cat fall is again the 10-entry fly list.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_fly_5),renderSpeed);
        }
        // 转为初始
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT) && stateEnum.equals(Role.RoleStateEnum.TO_DEF)){
            // The cat return to idle has 7 images at 1 copy, 7 entries.
            renderSpeed = 1;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_todef_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_todef_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_todef_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_todef_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_todef_5),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_todef_6),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_todef_7),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_CAT) && stateEnum.equals(Role.RoleStateEnum.DIE)){
            // Cat death is a single still entry.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_cat_die));
        }

        // 初始
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG) && stateEnum.equals(Role.RoleStateEnum.DEF)){
            renderSpeed = 4;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_def_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_def_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_def_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_def_5),renderSpeed);
        }
        // 跳跃
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG) && stateEnum.equals(Role.RoleStateEnum.JUMP)){
            // Dog jump has 10 entries from the five dog fly images.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_5),renderSpeed);
        }
        // 上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG) && stateEnum.equals(Role.RoleStateEnum.UP)){
            // Dog rise shares the jump images and count.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_5),renderSpeed);
        }
        // 转为上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG) && stateEnum.equals(Role.RoleStateEnum.TO_UP)){
            // The dog change into rising has 8 entries, four images two deep.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_toup_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_toup_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_toup_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_toup_4),renderSpeed);
        }
        // 下降
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG) && stateEnum.equals(Role.RoleStateEnum.DOWN)){
            // Dog fall uses the fly set, 10 entries.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_fly_5),renderSpeed);
        }
        // 转为初始
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG) && stateEnum.equals(Role.RoleStateEnum.TO_DEF)){
            // The dog return to idle runs todef_1 to todef_7 once each, 7 entries.
            renderSpeed = 1;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_todef_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_todef_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_todef_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_todef_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_todef_5),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_todef_6),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_todef_7),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_DOG) && stateEnum.equals(Role.RoleStateEnum.DIE)){
            // Dog death is a list of size 1.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_dog_die));
        }

        // 初始
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK) && stateEnum.equals(Role.RoleStateEnum.DEF)){
            renderSpeed = 4;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_def_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_def_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_def_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_def_5),renderSpeed);
        }
        // 跳跃
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK) && stateEnum.equals(Role.RoleStateEnum.JUMP)){
            // Hawk jump has 10 entries of the five fly images.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_5),renderSpeed);
        }
        // 上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK) && stateEnum.equals(Role.RoleStateEnum.UP)){
            // Hawk rise is identical to hawk jump.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_5),renderSpeed);
        }
        // 转为上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK) && stateEnum.equals(Role.RoleStateEnum.TO_UP)){
            // The hawk change into rising has 8 entries.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_toup_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_toup_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_toup_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_toup_4),renderSpeed);
        }
        // 下降
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK) && stateEnum.equals(Role.RoleStateEnum.DOWN)){
            // Hawk fall has the same 10 fly entries.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_fly_5),renderSpeed);
        }
        // 转为初始
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK) && stateEnum.equals(Role.RoleStateEnum.TO_DEF)){
            // The hawk return to idle has 7 single entries.
            renderSpeed = 1;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_todef_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_todef_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_todef_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_todef_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_todef_5),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_todef_6),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_todef_7),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HAWK) && stateEnum.equals(Role.RoleStateEnum.DIE)){
            // Hawk death is one still image.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hawk_die));
        }

        // 初始
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION) && stateEnum.equals(Role.RoleStateEnum.DEF)){
            renderSpeed = 4;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_def_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_def_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_def_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_def_5),renderSpeed);
        }
        // 跳跃
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION) && stateEnum.equals(Role.RoleStateEnum.JUMP)){
            // Lion jump has 10 entries; lion rise and fall below build the same list.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_5),renderSpeed);
        }
        // 上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION) && stateEnum.equals(Role.RoleStateEnum.UP)){
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_5),renderSpeed);
        }
        // 转为上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION) && stateEnum.equals(Role.RoleStateEnum.TO_UP)){
            // The lion change into rising has 8 entries from four toup images.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_toup_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_toup_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_toup_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_toup_4),renderSpeed);
        }
        // 下降
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION) && stateEnum.equals(Role.RoleStateEnum.DOWN)){
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_fly_5),renderSpeed);
        }
        // 转为初始
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION) && stateEnum.equals(Role.RoleStateEnum.TO_DEF)){
            // The lion return to idle has 7 entries, one per todef image.
            renderSpeed = 1;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_todef_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_todef_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_todef_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_todef_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_todef_5),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_todef_6),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_todef_7),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_LION) && stateEnum.equals(Role.RoleStateEnum.DIE)){
            // Lion death adds a single entry.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_lion_die));
        }

        // 初始
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO) && stateEnum.equals(Role.RoleStateEnum.DEF)){
            renderSpeed = 4;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_def_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_def_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_def_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_def_5),renderSpeed);
        }
        // 跳跃
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO) && stateEnum.equals(Role.RoleStateEnum.JUMP)){
            // Hippo jump has 10 entries from the fly images, shared with rise and fall.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_5),renderSpeed);
        }
        // 上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO) && stateEnum.equals(Role.RoleStateEnum.UP)){
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_5),renderSpeed);
        }
        // 转为上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO) && stateEnum.equals(Role.RoleStateEnum.TO_UP)){
            // The hippo change into rising has 8 entries.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_toup_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_toup_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_toup_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_toup_4),renderSpeed);
        }
        // 下降
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO) && stateEnum.equals(Role.RoleStateEnum.DOWN)){
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_fly_5),renderSpeed);
        }
        // 转为初始
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO) && stateEnum.equals(Role.RoleStateEnum.TO_DEF)){
            // The hippo return to idle has 7 entries at one copy each.
            renderSpeed = 1;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_todef_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_todef_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_todef_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_todef_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_todef_5),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_todef_6),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_todef_7),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_HIPPO) && stateEnum.equals(Role.RoleStateEnum.DIE)){
            // Hippo death is a size-1 list.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_hippo_die));
        }

        // 初始
        if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED) && stateEnum.equals(Role.RoleStateEnum.DEF)){
            renderSpeed = 4;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_def_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_def_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_def_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_def_5),renderSpeed);
        }
        // 跳跃
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED) && stateEnum.equals(Role.RoleStateEnum.JUMP)){
            // Red jump has 10 entries from five fly images; the two branches below reuse them.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_5),renderSpeed);
        }
        // 上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED) && stateEnum.equals(Role.RoleStateEnum.UP)){
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_5),renderSpeed);
        }
        // 转为上升
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED) && stateEnum.equals(Role.RoleStateEnum.TO_UP)){
            // The red change into rising has 4 images × 2 copies = 8 entries.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_toup_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_toup_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_toup_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_toup_4),renderSpeed);
        }
        // 下降
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED) && stateEnum.equals(Role.RoleStateEnum.DOWN)){
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_fly_5),renderSpeed);
        }
        // 转为初始
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED) && stateEnum.equals(Role.RoleStateEnum.TO_DEF)){
            // The red return to idle has 7 images × 1 copy = 7 entries.
            renderSpeed = 1;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_todef_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_todef_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_todef_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_todef_4),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_todef_5),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_todef_6),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_todef_7),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Role.RoleTypeEnum.FEMALE_RED) && stateEnum.equals(Role.RoleStateEnum.DIE)){
            // Red death is a single still entry.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.role_female_red_die));
        }

        // The role list's size is 0 when no branch matched, 1 for DIE, 7 for TO_DEF, 8 for TO_UP,
        // 10 for JUMP, UP and DOWN, and 20 for DEF.
        return drawableList;
    }


    /**
     * 获取障碍物状态图片资源列表
     *
     * @param typeEnum  障碍物类型
     * @param stateEnum 障碍物状态
     */
    public static List<BitmapDrawable> getObsStateImageResourcesList(Context context, Obstacle.ObsTypeEnum typeEnum, Obstacle.ObsStateEnum stateEnum){
        // A new list is built on each call. A pair with no branch, such as a GEN or FIXED obstacle
        // in a state other than DEF or DIE, returns it empty.
        List<BitmapDrawable> drawableList = new ArrayList<>();
        // Declared without a value. Java's definite-assignment rule still holds, because only the
        // branches that assign renderSpeed go on to read it.
        int renderSpeed;
        // 通常
        if(typeEnum.equals(Obstacle.ObsTypeEnum.GEN) && stateEnum.equals(Obstacle.ObsStateEnum.DEF)){
            // Normal obstacle: two images at two copies each gives def_1, def_1, def_2, def_2, 4
            // entries.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_gen_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_gen_def_2),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Obstacle.ObsTypeEnum.GEN) && stateEnum.equals(Obstacle.ObsStateEnum.DIE)){
            // A dead normal obstacle is its first idle image held as one entry, so it shows as a
            // still of that frame.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_gen_def_1));
        }
        // 固定
        else if(typeEnum.equals(Obstacle.ObsTypeEnum.FIXED) && stateEnum.equals(Obstacle.ObsStateEnum.DEF)){
            // Fixed obstacle: 2 × 5 = 10 entries, so its two images alternate more slowly than the
            // normal obstacle's 2-copy cycle.
            renderSpeed = 5;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_fixed_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_fixed_def_2),renderSpeed);
        }
        // 死
        else if(typeEnum.equals(Obstacle.ObsTypeEnum.FIXED) && stateEnum.equals(Obstacle.ObsStateEnum.DIE)){
            // Like GEN's death, this is a single entry that reuses the first idle image.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_fixed_def_1));
        }
        // BOSS1
        else if(typeEnum.equals(Obstacle.ObsTypeEnum.BOSS_1)){
            // Boss types are matched by type alone, so every state, DIE included, gets this
            // 10-entry loop of two images at five copies each.
            renderSpeed = 5;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_boss1_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_boss1_def_2),renderSpeed);
        }
        // BOSS2
        else if(typeEnum.equals(Obstacle.ObsTypeEnum.BOSS_2)){
            // The second boss has two images at two copies, 4 entries, for any state.
            renderSpeed = 2;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_boss2_def_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.obs_boss2_def_2),renderSpeed);
        }

        // The possible sizes are 0 (no match), 1 (GEN or FIXED death), 4 (GEN idle or BOSS_2) and
        // 10 (FIXED idle or BOSS_1).
        return drawableList;
    }

    /**
     * 获取Buff状态图片资源列表
     *
     * @param typeEnum  buff类型
     * @param stateEnum buff状态
     */
    public static List<BitmapDrawable> getBuffStateImageResourcesList(Context context, Buff.BuffTypeEnum typeEnum, Buff.BuffStateEnum stateEnum){
        // A new list is built on each call. Buff types or states other than those below return it
        // empty.
        List<BitmapDrawable> drawableList = new ArrayList<>();
        // Left unassigned here, like in the obstacle builder; only the GATHER branches set it and
        // read it.
        int renderSpeed;
        // 金币
        if(typeEnum.equals(Buff.BuffTypeEnum.GOLD) && stateEnum.equals(Buff.BuffStateEnum.DEF)){
            // An uncollected coin is one still image, so the list has size 1 and no forAdd
            // repetition.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.gold));
        }else if(typeEnum.equals(Buff.BuffTypeEnum.GOLD) && stateEnum.equals(Buff.BuffStateEnum.GATHER)){
            // The coin's gather effect has four images at one copy each, 4 entries, each image
            // shown in turn.
            renderSpeed = 1;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.gold_gather_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.gold_gather_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.gold_gather_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.gold_gather_4),renderSpeed);
        }

        // 时间buff
        if(typeEnum.equals(Buff.BuffTypeEnum.TIME_BUFF) && stateEnum.equals(Buff.BuffStateEnum.DEF)){
            // A separate if chain. A GOLD type may have filled the list in the chain above, and
            // then this one adds nothing, or the other way round, so the list only ever holds one
            // type's frames.
            drawableList.add((BitmapDrawable) context.getResources().getDrawable(R.drawable.buff_time));
        }else if(typeEnum.equals(Buff.BuffTypeEnum.TIME_BUFF) && stateEnum.equals(Buff.BuffStateEnum.GATHER)){
            // The time buff's gather effect also has four single-copy images, 4 entries, in
            // gather_1 to gather_4 order.
            renderSpeed = 1;
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.buff_time_gather_1),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.buff_time_gather_2),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.buff_time_gather_3),renderSpeed);
            forAdd(drawableList,(BitmapDrawable) context.getResources().getDrawable(R.drawable.buff_time_gather_4),renderSpeed);
        }

        // Sizes are 0, 1 for a DEF buff, or 4 for a GATHER buff.
        return drawableList;
    }

    /**
     * Appends the same reference d renderSpeed times in a row; for renderSpeed 3 and an empty list
     * the result is [d, d, d]. Every copy is one object, so a change made to d, such as its bounds
     * or alpha, shows in every slot it fills.
     */
    private static void forAdd(List<BitmapDrawable> stateList, BitmapDrawable d, int renderSpeed){
        // A renderSpeed of zero or less adds nothing. Existing entries are never removed, so calls
        // build up the list in the order they are made.
        for(int i = 0; i < renderSpeed; i++){
            stateList.add(d);
        }
    }
}
